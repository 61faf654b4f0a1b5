/*
 * Runs the login screen. It fills the email and password fields from saved preferences, shows the
 * stored avatar for a known account, and checks input before logging in. A login can take up to
 * three server calls, all handled in getbackresult: a part-server lookup when no server address is
 * known for the email, the login itself once CountryUtils supplies a country code, and an optional
 * balance-to-coins conversion. A successful reply then signs into TUIKit chat, saves the account
 * to preferences, and opens the sales or main screen by account type. Taps pass through the
 * ClickFilterHook aspect in aroundOnClick before onClickBody acts.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.BalanceToCoinsDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.LoginActivatePicPopupWindow;
import com.jalvotec.systemtrailwinghome.customview.LoginRecordPopup;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;
import com.jalvotec.systemtrailwinghome.entity.PartServerBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.BarUtils;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.CountryUtils;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.SoftKeyboardUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.UpdateUserTask;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {
    /**
     * Package-visible so the activation popup listener can read the entered email when resending
     * mail.
     */
    EditText mEmail;
    EditText mPassword;
    private CheckBox mCheckBox;
    private Button mLogin;
    private TextView mRegister, mForget;
    private ToastUtil toastUtil;
    UserHttpService userHttpService;
    private ImageView mUserHeadImg, listDown;
    /**
     * Activation popup. It stays null until a login reply carries errCode 10008, and
     * ActivatePopupClickListener dismisses it when it is non-null.
     */
    LoginActivatePicPopupWindow menuWindow;
    CommonLoaddingDialog commonLoaddingDialog;
    private int defaultIconRes = R.drawable.icon_e1_user;
    /**
     * Request codes for startActivityForResult. onActivityResult reacts only to
     * FORGET_PASSWORD_OK.
     */
    private int REGISTER_OK = 1, FORGET_PASSWORD_OK = 2;
    /**
     * Login type passed unchanged to every userHttpService.login call from this screen.
     */
    int LOGIN_TYPE = 1;
    private ImageView cleanEmail;
    private ImageView cleanPsd;
    private ImageView ivPsw;
    private boolean isVisiblePassword = false;
    private boolean isEmailFocus = false;
    private boolean isPasswordFocus = false;
    private LoginRecordPopup loginRecordPopup;
    /**
     * Saved login records, loaded once in initView. The email watcher and onResume search them for
     * a server address and avatar. The down-arrow popup reloads its own copy instead.
     */
    private List<HxLoginRecord> mLoginRecordList;
    private HxLoginRecordService hxLoginRecordService;
    /**
     * Backing list for the login-record popup. It is cleared and refilled from the database on
     * every tap of the down arrow.
     */
    private List<HxLoginRecord> hxLoginRecordList;
    /**
     * Server address for the current email, taken from a saved record, the record popup, or a
     * part-server reply. When it is empty, the next login asks the part-server first.
     */
    private String partIP;
    int i = 0;
    /**
     * Allows one automatic retry after errCode 10005. It is cleared when the retry fires and set
     * again whenever either input field is edited.
     */
    boolean isRetryLogin = true;
    /**
     * Last login reply, kept so loginSuccess and the balance dialog can read its content object
     * after getbackresult returns.
     */
    private JSONObject jsonObj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneUUID();
        setContentView(R.layout.activity_login);
        hxLoginRecordList = new ArrayList<>();
        hxLoginRecordService = HxLoginRecordService.getInstance(mContext);
        toastUtil = new ToastUtil(mContext);
        // This activity is passed in as the HttpCallBack, and getbackresult sorts the replies by
        // their URL.
        userHttpService = new UserHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // initView has to come after hxLoginRecordService is created, because it loads the login
        // records through that service.
        initView();
        if (MyPreference.getInstance(mContext).getIsFirstStart()) {
            MyPreference.getInstance(mContext).setIsFirstStart(false);
        }
        RequestPermissionsUtils.requestAllPermissions(this);
        // Any saved user token is cleared on entering this screen, so only a new login reply sets
        // it again.
        MyPreference.getInstance().setUserToken("");
        // Hidden at start. The password focus and text listeners show it again only while the
        // field has both focus and text.
        cleanPsd.setVisibility(View.GONE);
    }

    /**
     * Does nothing if the avatar view is missing. Otherwise the record's describe value is loaded
     * as a round image URL.
     */
    private void showUserHeadImg(String describe) {
        if (null == mUserHeadImg) {
            return;
        }
        display1(mUserHeadImg, describe, true);
    }

    /**
     * Loads url into imageview through xUtils, centre-cropped and circular when round is true. The
     * default user icon shows while loading and on failure, and the in-memory cache is not used
     * for this image.
     */
    public void display1(ImageView imageview, String url, boolean round) {
        ImageOptions imageOptions
                = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(round)
                .setCrop(true)
                .setUseMemCache(false)
                .setLoadingDrawableId(defaultIconRes)
                .setFailureDrawableId(defaultIconRes)
                .build();
        x.image().bind(imageview, url, imageOptions
        );

    }


    private void initView() {
        mEmail = (EditText) findViewById(R.id.email);
        mPassword = (EditText) findViewById(R.id.user_password);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mLogin = (Button) findViewById(R.id.login);
        mRegister = (TextView) findViewById(R.id.register);
        mForget = (TextView) findViewById(R.id.forget);
        mUserHeadImg = (ImageView) findViewById(R.id.top_camera);
        listDown = (ImageView) findViewById(R.id.down);
        cleanEmail = (ImageView) findViewById(R.id.clean_email);
        cleanPsd = (ImageView) findViewById(R.id.clean_password);

        mEmail.setFilters(new InputFilter[]{new InputFilterUtil().inputFilter});
        // A non-empty saved user name pre-fills the email field. The watcher is attached further
        // down, so this setText does not trigger it.
        if (!"".equals(MyPreference.getInstance(mContext).getUserName())) {
            mEmail.setText(MyPreference.getInstance(mContext).getUserName());
        }

        // The password is pre-filled only when the remember option was saved as on, and the
        // checkbox mirrors that setting.
        if (MyPreference.getInstance(mContext).getIsRememberPassword()) {
            mCheckBox.setChecked(true);
            mPassword.setText(MyPreference.getInstance(mContext).getPassword());
        } else {
            mCheckBox.setChecked(false);
        }

        // All these views share this activity's onClick, so every tap goes through the click
        // filter before onClickBody switches on the view id.
        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mForget.setOnClickListener(this);
        mEmail.setOnClickListener(this);
        listDown.setOnClickListener(this);
        cleanEmail.setOnClickListener(this);
        cleanPsd.setOnClickListener(this);

        ivPsw = (ImageView) findViewById(R.id.ivPsw);
        ivPsw.setOnClickListener(this);
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit clears the known server address first. An email that matches no saved
                // record therefore falls back to a part-server lookup at login.
                partIP = "";
                if (mEmail.getText().toString().trim().length() != 0) {
                    cleanEmail.setVisibility(View.VISIBLE);
                    boolean isHave = false;
                    // The first record whose email equals the trimmed text supplies the server
                    // address and avatar. If none matches, the default icon is shown.
                    for (int i = 0; i < mLoginRecordList.size(); i++) {
                        HxLoginRecord mHxLoginRecord = mLoginRecordList.get(i);
                        if (mEmail.getText().toString().trim().equals(mHxLoginRecord.getEmail())) {
                            isHave = true;
                            partIP = mHxLoginRecord.getNewIP();
                            showUserHeadImg(mHxLoginRecord.getDescribe());
                            break;
                        }
                    }
                    if(!isHave){
                        mUserHeadImg.setImageResource(defaultIconRes);
                    }
                } else {
                    mUserHeadImg.setImageResource(defaultIconRes);
                    cleanEmail.setVisibility(View.GONE);
                }
                // Even with text present, the clear button stays hidden while the email field
                // lacks focus.
                if (isEmailFocus == false) {
                    cleanEmail.setVisibility(View.GONE);
                }
                // Any email edit re-enables the single automatic login retry.
                isRetryLogin = true;
            }
        });
        // Loaded after the watcher is attached but only used by it on later edits. The block below
        // repeats the watcher's lookup once for the pre-filled email, because the earlier setText
        // ran before the watcher existed.
        mLoginRecordList = hxLoginRecordService.findAllLoginRecord();
        if (mEmail.getText().toString().trim().length() != 0) {
            for (int i = 0; i < mLoginRecordList.size(); i++) {
                HxLoginRecord mHxLoginRecord = mLoginRecordList.get(i);
                if (mEmail.getText().toString().trim().equals(mHxLoginRecord.getEmail())) {
                    partIP = mHxLoginRecord.getNewIP();
                    showUserHeadImg(mHxLoginRecord.getDescribe());
                    break;
                }
            }
        } else {
            mUserHeadImg.setImageResource(defaultIconRes);
        }


        mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The clear button shows only when the field is both focused and non-empty.
                isEmailFocus = hasFocus;
                if (TextUtils.isEmpty(mEmail.getText().toString().trim())) {
                    cleanEmail.setVisibility(View.GONE);
                } else {
                    cleanEmail.setVisibility(isEmailFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same rule as for the email: the clear button needs focus and text, and here the
                // text is checked untrimmed.
                isPasswordFocus = hasFocus;
                if (TextUtils.isEmpty(mPassword.getText().toString())) {
                    cleanPsd.setVisibility(View.GONE);
                } else {
                    cleanPsd.setVisibility(isPasswordFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility follows the untrimmed text, then is forced hidden when the field is
                // not focused.
                if (mPassword.getText().toString().length() != 0) {
                    cleanPsd.setVisibility(View.VISIBLE);
                } else {
                    cleanPsd.setVisibility(View.GONE);
                }
                if (isPasswordFocus == false) {
                    cleanPsd.setVisibility(View.GONE);
                }
                // Editing the password also re-arms the automatic login retry.
                isRetryLogin = true;
            }
        });

        ImageView ivHelp = (ImageView) findViewById(R.id.ivHelp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHelp.getLayoutParams();
        // Pushes the help icon down by the status bar height. Its layout params must be
        // RelativeLayout ones for the cast above.
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        // The help icon has its own listener with this activity as owner, so its taps are filtered
        // on their own.
        ivHelp.setOnClickListener(new HelpClickListener(this));
    }

    private void phoneUUID() {
    }


    /**
     * Aop点击事件拦截
     */
    @Override
    public void onClick(View v) {
        // Taps on every view registered in initView arrive here. The join point's static part
        // describes this activity's onClick.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickFilterHook aspect = ClickFilterHook.aspectOf();
        //在切面中，对某控件单击事件做出"过滤"判断
        aspect.beforePoint(joinPoint);
        aroundOnClick(this, v, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }


    /**
     * Shared static description of onClick, filled by the static block when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        // aroundOnClick reads this signature when it checks onClick for the Except annotation.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.activity.LoginActivity", "android.view.View", "v", "", "void"), 370);
    }


    private static final void aroundOnClick(
            LoginActivity inst,
            View view,
            JoinPoint joinPoint,
            ClickFilterHook aspect,
            ProceedingJoinPoint pjp) {
        // Prevents a double run: the catch block calls onClickBody only if it had not started.
        boolean bodyStarted = false;
        try {
            Signature signature = pjp.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Except-annotated methods skip timing and run immediately.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    inst.onClickBody(view);
                    return;
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }

            // No View argument means the click cannot be tracked, so it runs unfiltered.
            View target = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(aspect, pjp.getArgs());
            if (target == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                inst.onClickBody(view);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(aspect, target);
            Long lastClick = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(aspect, target);
            // A first click on a view records its time and runs. Later clicks depend on the
            // aspect's canClick verdict.
            if (lastClick == null) {

                //第一次，lastClick为null,直接点击
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect, target);
                bodyStarted = true;
                inst.onClickBody(view);
            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(aspect, lastClick)) {

                //防止两次连点
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                // An allowed click stores a fresh time before running. A refused click is silently
                // ignored.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(aspect, target);
                bodyStarted = true;
                inst.onClickBody(view);
            } else {
                //不满足两次点击最小间距时，不进行操作
            }
        } catch (Throwable e) {
            // If the failure came before the body started, the body still runs once. A second
            // failure is only printed.
            e.printStackTrace();
            try {
                if (!bodyStarted)
                    inst.onClickBody(view);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
        }
    }


    private void onClickBody(View v) {
        switch (v.getId()) {
            // Toggles between masked and plain password display and swaps the eye icon. The cursor
            // is then placed back at the end of the text.
            case R.id.ivPsw:
                if (isVisiblePassword) {
                    ivPsw.setImageResource(R.drawable.btn_e1_eye2);
                    isVisiblePassword = false;
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPsw.setImageResource(R.drawable.btn_e1_eye1);   //显示密码
                    isVisiblePassword = true;
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.login:
                // Checks run in order and stop at the first failure: empty email, empty password,
                // length outside 6 to 20, email without @. For example, a 5-character password
                // gets the length toast even when the email also lacks @.
                if (mEmail == null || "".equals(mEmail.getText().toString().trim())) {
                    toastUtil.showToast(mContext, R.string.login_emailIsnull);
                    return;
                }
                if (mPassword == null || "".equals(mPassword.getText().toString().trim())) {
                    toastUtil.showToast(mContext, R.string.password_tip);
                    return;
                }
                // Length uses the untrimmed text, while the emptiness check above trims. A
                // password of only spaces is therefore rejected as empty first.
                if (mPassword.getText().toString().length() < 6 || mPassword.getText().toString().length() > 20) {
                    toastUtil.showToast(mContext, R.string.login_pwlengthlimit);
                    return;
                }

                if (!mEmail.getText().toString().trim().contains("@")) {
                    toastUtil.showToast(mContext, R.string.error_10001);
                    return;
                }
                // Without a network connection, only a toast is shown and no request is sent.
                if (!WifiUtils.isNetworkAvailable(LoginActivity.this)) {
                    if (null != toastUtil) {
                        toastUtil.showToast(this, R.string.public_nosignl);

                    }

                    if (MyPreference.getInstance(mContext).getUserID() == -1 || !MyPreference.getInstance(mContext).getIsRememberPassword()
                            || mEmail == null || mEmail.getText().toString().trim().equals("") || mPassword == null || mPassword.getText().toString().trim().equals("")) {
                    }

                    return;
                }
                // The loading dialog stays up through the whole chain. getbackresult or the login
                // success path hides it.
                commonLoaddingDialog.showDailog();
                // A known server address is used directly, and login waits for CountryUtils to
                // supply a country code. Otherwise the part-server is asked first, with the email
                // passed for both parameters, and getbackresult continues the login.
                if(!TextUtils.isEmpty(partIP)){
                    Constant.ip = partIP;
                    CountryUtils.getCountry(new CountryUtils.OnGetCountryListener() {
                        @Override
                        public void onSuccess(String countryCode) {
                            userHttpService.login(mEmail.getText().toString().trim(), mPassword.getText().toString().trim(), LOGIN_TYPE,countryCode);
                        }
                    });
                }else {
                    userHttpService.getPartServer(mEmail.getText().toString().trim(), mEmail.getText().toString().trim());
                }
                break;
            case R.id.register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Only the forgot-password result is acted on in onActivityResult, so the register
                // result is ignored there.
                startActivityForResult(intent, REGISTER_OK);
                break;
            case R.id.forget:
                Intent intent1 = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                LoginActivity.this.startActivityForResult(intent1, FORGET_PASSWORD_OK);
                break;
            case R.id.down:
                SoftKeyboardUtil.hideKeyboard(mEmail);
                // Records are reloaded on each tap, so the popup includes logins saved since
                // startup.
                List<HxLoginRecord> hxLoginRecords = hxLoginRecordService.findAllLoginRecord();
                hxLoginRecordList.clear();
                if (hxLoginRecords != null && hxLoginRecords.size() > 0) {
                    hxLoginRecordList.addAll(hxLoginRecords);
                }
                // The popup is built once, sized to the email row's measured width at first use.
                if (loginRecordPopup == null) {
                    LinearLayout lin_email = (LinearLayout) findViewById(R.id.lin_email);
                    loginRecordPopup = new LoginRecordPopup(mContext, lin_email.getMeasuredWidth());
                }
                // With no saved records, nothing is shown, but the email field still takes focus.
                if (hxLoginRecordList != null && hxLoginRecordList.size() > 0) {
                    loginRecordPopup.cleanAction();
                    for (int i = 0; i < hxLoginRecordList.size(); i++) {
                        loginRecordPopup.addAction(hxLoginRecordList.get(i));
                    }
                    loginRecordPopup.show(findViewById(R.id.lin_email));
                    // setText on the email runs the watcher first, which looks the email up in the
                    // startup list. The assignments after it then override partIP with this
                    // record's value, or clear it. The password setText also re-arms the retry
                    // flag.
                    loginRecordPopup.setItemOnClickListener((model, position) -> {
                        mEmail.setText(model.getEmail());
                        mPassword.setText(model.getPwd());
                        if (!TextUtils.isEmpty(model.getNewIP())) {
                            partIP = model.getNewIP();
                            Constant.ip = partIP;
                        } else {
                            partIP = "";
                        }
                        showUserHeadImg(model.getDescribe());
                    });
                }
                mEmail.requestFocus();
                break;
            case R.id.clean_email:
                mEmail.setText("");
                break;
            case R.id.clean_password:
                mPassword.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    public void getbackresult(int result, String value, String urlSrc) {

        // A non-zero result is treated as a failed request and only shows the timeout toast.
        if ("UserConsumer/user/newLogin".equals(urlSrc)) {
            commonLoaddingDialog.hideDailog();
            if (result == 0) {
                try {
                    jsonObj = new JSONObject(value);
                    // statu "0" means success. content.upgrade "1" goes straight to loginSuccess;
                    // any other value saves the returned token and first offers the
                    // balance-to-coins dialog.
                    if ("0".equals(jsonObj.getString("statu"))) {
                        JSONObject content = jsonObj.optJSONObject("content");
                        String strUpgrade = content.optString("upgrade");
                        if("1".equals(strUpgrade)){
                            loginSuccess();
                        }else {
                            MyPreference.getInstance(mContext).setUserToken(content.getString("userToken"));
                            showBalanceToCoinsDialog();
                        }
                    } else {                                                  //错误代码
                        commonLoaddingDialog.hideDailog();
                        int errCode = jsonObj.getInt("errCode");
                        // errCode 10008 opens the activation popup, whose buttons are handled by
                        // itemsOnClick.
                        if (errCode == 10008) {      //帐号未激活

                            menuWindow = new LoginActivatePicPopupWindow(mContext, itemsOnClick);
                            //显示窗口
                            menuWindow.showAtLocation((View) findViewById(R.id.mainLayout), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                        } else {
                            // errCode 10005 clears the stored server address for this email and
                            // taps login again. With partIP now empty, that retry goes through the
                            // part-server lookup. Because isRetryLogin is cleared, a second 10005
                            // in a row falls through to the error toast.
                            if(errCode == 10005){
                                hxLoginRecordService.updateIp(mEmail.getText().toString());
                                partIP = "";
                                Constant.ip = "";
                                if(isRetryLogin) {
                                    // performClick passes through the click filter and the input
                                    // checks again, just like a real tap.
                                    mLogin.performClick();
                                    isRetryLogin = false;
                                    return;
                                }
                            }
                            String errorMsg = ErrorMsg.getErrorMsg(errCode, jsonObj.getString("msg"));
                            if (errorMsg != null && !"".equals(errorMsg)) {
                                toastUtil.showToast(mContext, errorMsg);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parsing failure, including a missing content object, ends with the
                    // timeout toast and the dialog hidden.
                    e.printStackTrace();
                    commonLoaddingDialog.hideDailog();
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
                commonLoaddingDialog.hideDailog();
            }
        }
        if ("UserConsumer/user/sendMailNewV2".equals(urlSrc)) {
            commonLoaddingDialog.hideDailog();
            if (result == 0) {
                try {
                    // A reply that cannot be parsed is only printed, with no toast.
                    JSONObject jsonObject = new JSONObject(value);
                    if ("0".equals(jsonObject.getString("statu"))) {
                        toastUtil.showToast(mContext, R.string.send_success);
                    } else {                                                 //错误代码
                        String errorMsg = ErrorMsg.getErrorMsg(jsonObject.getInt("errCode"), jsonObject.getString("msg"));
                        if (errorMsg != null && !"".equals(errorMsg)) {
                            toastUtil.showToast(mContext, errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        if (Constant.GET_PART_SERVER.equals(urlSrc)) {
            if(result == 0){
                try {
                PartServerBean partServerBean = new Gson().fromJson(value,PartServerBean.class);
                if("0".equals(partServerBean.getStatu())){
                    Constant.ip = "https://"+partServerBean.getContent().getDomainName()+"/";
                    partIP = "https://"+partServerBean.getContent().getDomainName()+"/";
                    // The loading dialog stays up across the country lookup and the login request.
                    CountryUtils.getCountry(new CountryUtils.OnGetCountryListener() {
                        @Override
                        public void onSuccess(String countryCode) {
                            userHttpService.login(mEmail.getText().toString().trim(), mPassword.getText().toString().trim(), LOGIN_TYPE,countryCode);
                        }
                    });

                }else {
                    // A non-zero statu hides the dialog and shows the mapped error message when
                    // there is one.
                    commonLoaddingDialog.hideDailog();
                    String errorMsg = ErrorMsg.getErrorMsg(partServerBean.getErrCode(), partServerBean.getMsg());
                    if (errorMsg != null && !"".equals(errorMsg)) {
                        toastUtil.showToast(mContext, errorMsg);
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    commonLoaddingDialog.hideDailog();
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }
            }else {
                commonLoaddingDialog.hideDailog();
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }

        }
        if("UserConsumer/user/BalanceToCoins".equals(urlSrc)){
            commonLoaddingDialog.hideDailog();
            if(result == 0){
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    if ("0".equals(jsonObject.getString("statu"))) {
                        // Success finishes the login using the reply saved earlier in jsonObj. A
                        // failure leaves the user on this screen with the error shown.
                        loginSuccess();
                    } else {
                        int errorCode = jsonObject.getInt("errCode");
                        String errorMsg = ErrorMsg.getErrorMsg(errorCode, jsonObject.getString("msg"));
                        if (errorMsg != null && !"".equals(errorMsg)) {
                            toastUtil.showToast(mContext, errorMsg);
                        }
                    }
                } catch (Exception e) {
                    // Also catches a JSONException thrown by loginSuccess when the saved reply
                    // lacks a field.
                    e.printStackTrace();
                    toastUtil.showToast(mContext, R.string.public_requesttimeout);
                }

            }else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    /**
     * Reads content from the saved login reply and stores isCustomer as the TUIKit account type.
     * It then signs into chat with the trimmed email, minus every @, as the user id, so name@host
     * becomes namehost. A missing field throws JSONException to the caller's catch.
     */
    private void loginSuccess() throws JSONException {
        final JSONObject content = jsonObj.getJSONObject("content");

        commonLoaddingDialog.showDailog();
        final int uid = content.getInt("uid");

        /**
         * 消费者或者店铺登录
         */

        TUIKitConstants.type = content.getInt("isCustomer");
        String userSig = content.getString("userSig");

        /**
         * 登录到TIM
         */
        IUIKitCallBack callBack = new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                // Chat sign-in succeeded, so the second overload saves the login and leaves this
                // screen.
                loginSuccess(content, uid);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed chat sign-in hides the dialog and keeps the user here, even though the
                // server login succeeded.
                Timber.tag("TIM").d("登录到tim失败:" + module + "," + errCode + "," + errMsg);
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
                commonLoaddingDialog.hideDailog();
            }

        };

        // Account type 0 signs in through loginTimNoCase, and any other type through login.
        if(TUIKitConstants.type == 0){
            TUIKit.loginTimNoCase(mEmail.getText().toString().trim().replaceAll("@",""),userSig, callBack);
        }else {

            TUIKit.login(mEmail.getText().toString().trim().replaceAll("@",""), userSig, callBack);
        }
    }

    /**
     * Runs after chat sign-in. It saves the login flag, user name, uid, area id and token, and
     * keeps the password only when remember is checked. It then records the login through
     * UpdateUserTask and opens the next screen before finishing this one. Any failure shows the
     * timeout toast.
     */
    private void loginSuccess(JSONObject content, int uid) {
        Timber.tag("TIM").d("登录到tim成功");
        try {
            TUIKitConstants.GROUP_ID = content.optString("customerGroupId","");
            TUIKitConstants.PROMOTION_ID = content.optString("promotionAccount","");
            MyPreference.getInstance(mContext).setIsLogin(true);           //设置已经登录过
            MyPreference.getInstance(mContext).setUserName(mEmail.getText().toString().trim());    //保存用户名
            MyPreference.getInstance(mContext).setUserID(uid);         //保存用户ID
            MyPreference.getInstance(mContext).setAreaId(content.getString("areaId")); //保存AreaId
            // Constant.ip is set again from partIP, which holds the server address found for this
            // account.
            Constant.ip = partIP;
            if (mCheckBox.isChecked()) {
                MyPreference.getInstance(mContext).setIsRememberPassword(true);    //保存密码
                MyPreference.getInstance(mContext).setPassword(mPassword.getText().toString().trim());
            } else {
                MyPreference.getInstance(mContext).setIsRememberPassword(false);  //记录是否选中
                MyPreference.getInstance(mContext).setPassword("");
            }
            //保存密钥
            MyPreference.getInstance(mContext).setUserToken(content.getString("userToken"));
            // The password is passed only when remember is checked; otherwise an empty string is
            // passed.
            UpdateUserTask.start(mEmail.getText().toString().trim(),
                    mCheckBox.isChecked() ? mPassword.getText().toString().trim() : ""
                    , partIP);
            HxgalleryTypeService.getInstance(mContext).insertDefaultType(uid);
            commonLoaddingDialog.hideDailog();
            // Type 1 opens the sales screen, and any other value opens the main screen.
            if (TUIKitConstants.type == 1) {  //1为店铺类型
                SalesMainActivity.start(this);
            } else {
                MainActivity.start(this);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            commonLoaddingDialog.hideDailog();
        }

    }

    private void showBalanceToCoinsDialog() {

        // Confirming sends the uid from the saved login reply to the balance-to-coins request.
        // getbackresult then finishes the login when that request succeeds.
        BalanceToCoinsDialog.create(LoginActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject content = jsonObj.optJSONObject("content");
                userHttpService.balance2Coins(content.optString("uid"));
                commonLoaddingDialog.showDailog();
            }
        });

    }

    /**
     * Built with this activity during construction, before onCreate runs. The listener reads the
     * activity's fields only when the popup is tapped.
     */
    private View.OnClickListener itemsOnClick = new ActivatePopupClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful forgot-password result shows the tip dialog. Other results are
        // ignored.
        if (resultCode == LoginActivity.RESULT_OK) {
            if (requestCode == FORGET_PASSWORD_OK) {
                CommonDialog commonDialog = new CommonDialog(LoginActivity.this.mContext);
                commonDialog.creteDialog(R.string.login_pwresetlinkemail);
                commonDialog.setNegativeOnClickListener(R.string.public_ok, (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
                commonDialog.showTipDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty password field is refilled from preferences, which loginSuccess clears when
        // remember is off.
        if (TextUtils.isEmpty(mPassword.getText())) {
            mPassword.setText(MyPreference.getInstance(mContext).getPassword());
        }
        try {
            // partIP is recomputed from the startup record list each time the screen resumes, so
            // an address picked earlier is replaced by the saved one.
            partIP="";
            if (mEmail.getText().toString().trim().length() != 0) {
                for (int i = 0; i < mLoginRecordList.size(); i++) {
                    HxLoginRecord mHxLoginRecord = mLoginRecordList.get(i);
                    if (mEmail.getText().toString().trim().equals(mHxLoginRecord.getEmail())) {
                        partIP = mHxLoginRecord.getNewIP();
                        showUserHeadImg(mHxLoginRecord.getDescribe());
                        break;
                    }
                }
            } else {
                mUserHeadImg.setImageResource(defaultIconRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending toast so it does not outlive this screen.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }
}
