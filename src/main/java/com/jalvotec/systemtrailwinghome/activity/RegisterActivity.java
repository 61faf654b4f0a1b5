/*
 * Runs the account sign-up screen, where four text fields and an agreement checkbox decide whether
 * the register button is enabled. A register tap validates the input, looks up the country, and
 * sends the registration through UserHttpService. Every server reply comes back to getbackresult,
 * which picks a branch by request name and usually hides the loading dialog shown before the
 * request. A successful registration opens the activation popup, whose ActivateClickListener reads
 * this activity's package-private fields to dismiss the popup or request a new activation mail.
 * Two reply branches overwrite the global Constant.ip with a domain taken from the reply.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.LoginActivatePicPopupWindow;
import com.jalvotec.systemtrailwinghome.entity.PartServerBean;
import com.jalvotec.systemtrailwinghome.entity.RegionBean;
import com.jalvotec.systemtrailwinghome.entity.RegisterToCenterServerBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.CountryUtils;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.GalleryTextWatcher;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.SoftKeyboardUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {

    private String TAG = "RegisterActivity";
    /**
     * Package-private, like userHttpService, commonLoaddingDialog and menuWindow, so
     * ActivateClickListener can read the email for its resend request.
     */
    EditText mEmail;
    private EditText etUserName;
    private EditText mPassword;
    private EditText mRetryPassword;
    private Button mResister;
    private ImageView back;

    private CheckBox cbAgree;
    private TextView tvAgree;
    /**
     * Assigned from the first region in a GET_AREA_SERVER reply; nothing else in this class reads
     * it.
     */
    private RegionBean.ContentBean selectRegion;

    UserHttpService userHttpService;
    private ToastUtil toastUtil;

    CommonLoaddingDialog commonLoaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_register);
        toastUtil = new ToastUtil(mContext);
        userHttpService = new UserHttpService(RegisterActivity.this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // initView must run before registerListener, because registerListener attaches listeners
        // to the fields that initView assigns; in the other order those fields would still be
        // null.
        initTop();
        initView();
        registerListener();
    }

    private void registerListener() {
        // One shared watcher re-checks the register button on every change in any of the four
        // fields, so the button state always follows the current text.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEmail.addTextChangedListener(textWatcher);
        mPassword.addTextChangedListener(textWatcher);
        mRetryPassword.addTextChangedListener(textWatcher);
        etUserName.addTextChangedListener(textWatcher);



        // Added after the shared watcher, so both watchers run on each username change.
        etUserName.addTextChangedListener(new GalleryTextWatcher(etUserName, 12));
        // setFilters replaces the whole filter array, so any filters set on this field earlier,
        // including ones from the layout, stop applying.
        etUserName.setFilters(new InputFilter[] { new InputFilterUtil().inputFilter });

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox image is swapped by hand to match the checked state, and the button
                // is re-checked because agreement is one of its conditions.
                buttonView.setButtonDrawable(isChecked ? R.drawable.btn_common_agree_select : R.drawable.btn_common_agree_normal);
                checkBtnEnable();
            }
        });
    }

    /**
     * Enables register only when the email and username are non-blank after trimming, both
     * password fields are non-empty and the box is checked. Passwords are not trimmed here, so a
     * password of three spaces enables the button, and register2CenterServer, which trims, then
     * rejects it with password_tip.
     */
    private void checkBtnEnable() {
        mResister.setEnabled(!TextUtils.isEmpty(mEmail.getText().toString().trim()) &&
                !TextUtils.isEmpty(mPassword.getText().toString()) &&
                !TextUtils.isEmpty(mRetryPassword.getText().toString()) &&
                !TextUtils.isEmpty(etUserName.getText().toString().trim()) &&
                cbAgree.isChecked()
        );
    }

    private void initTop() {
        // Reuses the title bar's right icon as a help button, tinted with the primary text colour.
        ImageView rightIV = getTitleBar2().getIvTitleRight();
        rightIV.setVisibility(View.VISIBLE);
        rightIV.setImageResource(R.drawable.btn_nav_help);
        rightIV.setColorFilter(ContextCompat.getColor(mContext, R.color.text_color_one));
        rightIV.setOnClickListener(new HelpClickListener(this));
    }

    private void initView() {
        mEmail = findViewById(R.id.email);
        mPassword = findViewById(R.id.password);
        mRetryPassword = findViewById(R.id.retry_password);
        mResister = findViewById(R.id.register);
        etUserName = findViewById(R.id.etUserName);
        back = findViewById(R.id.back);
        // Register clicks are routed to this activity's onClick below.
        mResister.setOnClickListener(this);


        cbAgree = findViewById(R.id.cbAgree);
        tvAgree = findViewById(R.id.tvAgree);
        // Must run after tvAgree is assigned, since it sets that view's text and movement method.
        initAgreeText();
    }

    private void initAgreeText() {
        SpannableString serviceTerms = new SpannableString(getString(R.string.regiset_tip2));
        // Each link phrase gets a colour span and a clickable span over its full length.
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of a span would take it, but text
        // appended at the end would not.
        serviceTerms.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_one)),
                0, serviceTerms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        serviceTerms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreeActivity.start(mContext, "https://www.company.example/app/terms-of-use.html", R.string.account_about_terms);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, serviceTerms.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString privacyPolicy = new SpannableString(getString(R.string.regiset_tip4));
        privacyPolicy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_one)),
                0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreeActivity.start(mContext, "https://www.company.example/app/privacy-statement.html", R.string.account_about_privacy);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Reads as tip1, the terms link, tip3, then the privacy link, separated by single spaces;
        // only the two SpannableStrings carry spans.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.regiset_tip1)).append(" ")
                .append(serviceTerms).append(" ")
                .append(getString(R.string.regiset_tip3)).append(" ")
                .append(privacyPolicy);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(builder);

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for any click, but only the register button triggers an action.
        SoftKeyboardUtil.hideKeyboard(v);
        int vId = v.getId();
        if (vId == R.id.register) {
            register2CenterServer();
        }
    }

    /**
     * Checks run in this order, each failure showing one toast and stopping: email not blank,
     * password not blank, password length 6 to 20, retry not blank and equal to the password,
     * network available. Length is measured on the trimmed text, so "abc12" (5) fails and 20
     * characters pass, and the trimmed text is also what gets compared and sent.
     */
    private void register2CenterServer() {
        if (mEmail != null && !mEmail.getText().toString().trim().equals("")) {
            if (mPassword != null && !mPassword.getText().toString().trim().equals("")) {
                if (mPassword.getText().toString().trim().length() < 6 || mPassword.getText().toString().trim().length() > 20) {
                    toastUtil.showToast(mContext, R.string.login_pwlengthlimit);
                } else {
                    if (mRetryPassword != null && !mRetryPassword.getText().toString().trim().equals("")) {
                        if (!mRetryPassword.getText().toString().trim().equals(mPassword.getText().toString().trim())) {
                            toastUtil.showToast(mContext, R.string.password_no_eque_tip);
                        } else {
                            // The network check runs last and returns before the loading dialog
                            // appears, so a failure here leaves no dialog showing.
                            if (!WifiUtils.isNetworkAvailable(this)) {
                                if (toastUtil != null) {
                                    toastUtil.showToast(this, R.string.public_nosignl);
                                }
                                return;
                            }
                            // The dialog stays up across the asynchronous country lookup and the
                            // request; the CENTER_SERVER_REGISTER branch of getbackresult hides it
                            // when the reply arrives.
                            commonLoaddingDialog.showDailog();
                            CountryUtils.getCountry(new CountryUtils.OnGetCountryListener() {
                                @Override
                                public void onSuccess(String country) {
                                    // Field text is read again when the country arrives, so edits
                                    // made during the lookup are what gets sent, along with the
                                    // local time offset from DateUtil.
                                    userHttpService.registerToCenterServer(mEmail.getText().toString().trim(), mPassword.getText().toString().trim(), etUserName.getText().toString().trim(), DateUtil.getLocalTimeOffset(), country);
                                }
                            });
                        }
                    } else {
                        toastUtil.showToast(mContext, R.string.password_tip);
                    }

                }
            } else {
                toastUtil.showToast(mContext, R.string.password_tip);
            }
        } else {
            toastUtil.showToast(mContext, R.string.login_emailIsnull);
        }
    }

    /**
     * Receives replies from UserHttpService. Each branch is a separate if keyed by request name. A
     * responseCode of 0 marks a completed request, and a statu of "0" in the body marks success.
     * Any other statu is passed with its errCode and msg to ErrorMsg, and the result is toasted
     * only when non-empty.
     */
    @Override
    public void getbackresult(int responseCode, String volleyResult, String requestAPI) {
        if("UserConsumer/user/register".equals(requestAPI)) {
            // The dialog is hidden before parsing, so a parse error below still leaves the screen
            // usable.
            commonLoaddingDialog.hideDailog();
            if (responseCode == 0) {
                try {
                    JSONObject root = new JSONObject(volleyResult);
                    if("0".equals(root.getString("statu"))){
                        checkEmail();
                    } else {
                        String errMsg = ErrorMsg.getErrorMsg(root.getInt("errCode"), root.getString("msg"));
                        if(errMsg != null && !"".equals(errMsg)){
                            toastUtil.showToast(mContext, errMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        // Same handling as the branch above, but parsed with Gson into RegisterToCenterServerBean;
        // both successes lead to the activation popup.
        if (Constant.CENTER_SERVER_REGISTER.equals(requestAPI)) {
            commonLoaddingDialog.hideDailog();
            if (responseCode == 0) {
                // Parse the data you got:
                Gson gson = new Gson();
                RegisterToCenterServerBean bean = gson.fromJson(volleyResult, RegisterToCenterServerBean.class);
                if (bean.getStatu().equals("0")) {
                    checkEmail();
                } else {
                    String errMsg = ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    if(errMsg != null && !"".equals(errMsg)){
                        toastUtil.showToast(mContext, errMsg);
                    }
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if (Constant.GET_AREA_SERVER.equals(requestAPI)) {
            commonLoaddingDialog.hideDailog();
            if (responseCode == 0) {
                // Parse the data you got:
                Gson gson = new Gson();
                RegionBean bean = gson.fromJson(volleyResult, RegionBean.class);
                if (bean.getStatu().equals("0")) {
                    if(bean.getContent() != null && bean.getContent().size() > 0){
                        selectRegion = bean.getContent().get(0);
                        Constant.ip = "https://" + selectRegion.getDomainName() + "/";
                    }
                } else {
                    String errMsg = ErrorMsg.getErrorMsg(bean.getErrCode(), bean.getMsg());
                    toastUtil.showToast(mContext, errMsg);
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if("UserConsumer/user/sendMailNewV2".equals(requestAPI)) {
            commonLoaddingDialog.hideDailog();
            if (responseCode == 0) {
                try {
                    JSONObject root = new JSONObject(volleyResult);
                    if("0".equals(root.getString("statu"))){
                        toastUtil.showToast(mContext, R.string.send_success);
                        // Closing is delayed by 1000 ms through etUserName's handler, so the
                        // success toast appears before the screen finishes.
                        etUserName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        String errMsg = ErrorMsg.getErrorMsg(root.getInt("errCode"), root.getString("msg"));
                        if(errMsg != null && !"".equals(errMsg)){
                            toastUtil.showToast(mContext, errMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if (Constant.GET_PART_SERVER.equals(requestAPI)) {
            // On success the loading dialog stays up, because an activation-mail request for the
            // trimmed email starts right after Constant.ip is updated. Both failure paths hide the
            // dialog here instead.
            if (responseCode == 0) {
                Gson gson = new Gson();
                PartServerBean partServerBean = gson.fromJson(volleyResult, PartServerBean.class);
                if ("0".equals(partServerBean.getStatu())) {
                    String regionIP = partServerBean.getContent().getDomainName();
                    Constant.ip = "https://" + regionIP + "/";
                    userHttpService.activateEmail(mEmail.getText().toString().trim());
                } else {
                    commonLoaddingDialog.hideDailog();
                    String errMsg = ErrorMsg.getErrorMsg(partServerBean.getErrCode(), partServerBean.getMsg());
                    if(errMsg != null && !"".equals(errMsg)){
                        toastUtil.showToast(mContext, errMsg);
                    }
                }
            } else {
                commonLoaddingDialog.hideDailog();
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if (Constant.GET_ALL_COUNTRY.equals(requestAPI)) {
            // The country-list reply is only logged raw at error level and not otherwise used.
            Log.e(TAG, "getbackresult: " + volleyResult);
        }
    }

    /**
     * Null until the first successful registration. Each checkEmail call replaces it with a new
     * popup, and ActivateClickListener dismisses whichever popup it holds.
     */
    LoginActivatePicPopupWindow menuWindow;

    private void checkEmail() {
        ActivateClickListener itemsOnClick = new ActivateClickListener(this);
        menuWindow = new LoginActivatePicPopupWindow(mContext, itemsOnClick);
        // Centred over mainLayout, so activity_register must contain a view with that id.
        menuWindow.showAtLocation((View) findViewById(R.id.mainLayout), Gravity.CENTER, 0, 0);
        // The content text is set after the popup is shown, replacing whatever the popup displays
        // by default.
        menuWindow.setContentText(getString(R.string.login_registsuccesscontent));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarantees a toast helper exists before later clicks or replies use it.
        if (toastUtil == null) {
            toastUtil = new ToastUtil(mContext);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls toastStop each time the screen pauses.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }
}
