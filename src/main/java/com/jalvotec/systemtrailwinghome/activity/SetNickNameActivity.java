/*
 * Lets the user edit a nickname and send it to the server. onCreate reads the current nickname
 * from the intent extras. initView then fills the edit field and attaches a length-limiting text
 * watcher, and initTop wires the title bar's right-side button, which checks the input and calls
 * setUserDetailInfo. The server's reply comes back through getbackresult, which on success saves
 * the nickname, returns RESULT_OK and closes the screen. The watcher callbacks share lastText and
 * mCurrentLength so they can roll back an edit that goes over the limit.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.TypeConversion;
import com.jalvotec.systemtrailwinghome.util.UpdateUserTask;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

import org.json.JSONObject;

public class SetNickNameActivity extends BaseActivity implements HttpCallBack {

    private String TAG = "UserSettingActivity";
    /**
     * The limit is in weighted units, not characters: the recount below gives 12 plain ASCII
     * characters or 6 characters outside 0x00–0x7F.
     */
    protected int mMaxLength = 12;
    protected int mCurrentLength = 0;
    EditText mNickName;
    ToastUtil toastUtil;
    private UserHttpService userHttpService;

    /**
     * The last text that passed the length check; the watcher restores it when an insertion
     * exceeds mMaxLength.
     */
    private String lastText;
    private String nickName;
    private CommonLoaddingDialog commonLoaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAbContentView(R.layout.activity_set_nick_name);

        toastUtil = new ToastUtil(mContext);
        userHttpService = new UserHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so callers must always pass a
        // "nickName" extra or this line throws.
        nickName = extras.getString("nickName");
        initTop();
        initView();

    }

    private void initView() {
        mNickName = (EditText) findViewById(R.id.nick_name);
        if (nickName != null && !"".equals(nickName)) {
            mNickName.setText(nickName);
        }
        lastText = mNickName.getText().toString();
        mNickName.setFilters(new InputFilter[]{new InputFilterUtil().inputFilter});
        // Puts the cursor after the prefilled text.
        mNickName.setSelection(mNickName.getText().toString().length());
        mNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mNickName == null) {
                    return;
                }
                // A count of zero means nothing was inserted (a pure deletion), which can only
                // shorten the text, so the limit scan is skipped.
                if (count != 0) {
                    mCurrentLength = 0;
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        mCurrentLength=mCurrentLength+TypeConversion.charLength(temp);
                        if (mCurrentLength > mMaxLength) {
                            /**
                             * remove textchangelistener while text was set
                             */
                            mNickName.removeTextChangedListener(this);
                            mNickName.setText(lastText);
                            mNickName.setSelection(lastText.length());
                            mNickName.addTextChangedListener(this);
                            // Removes the offending character's weight from the running total;
                            // lastText is left unchanged because the rollback restored it.
                            byte b = (byte) s.charAt(i);
                            if ((char) b != s.charAt(i)) {
                                mCurrentLength = mCurrentLength - 2;
                            } else {
                                mCurrentLength = mCurrentLength - 1;
                            }
                            return;
                        }
                    }
                }

                // Recounts the whole text. A char whose value changes when narrowed to a byte
                // counts 2, otherwise 1: "ab" plus one CJK character gives 1+1+2=4.
                mCurrentLength = 0;
                char[] sourceTexts = s.toString().toCharArray();
                for (char sourceText : sourceTexts) {
                    byte b = (byte) sourceText;
                    if ((char) b != sourceText) {
                        mCurrentLength += 2;
                    } else {
                        mCurrentLength++;
                    }
                }
                // Only text that reached this point becomes the new rollback target.
                lastText = mNickName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_set_setting);

        TextView littleRightTxtView = getTitleBar2().getTvTitleRight();
        littleRightTxtView.setVisibility(View.VISIBLE);
        littleRightTxtView.setText(R.string.account_change_done);
        littleRightTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNickName == null) {
                    return;
                }
                // Text that is blank after trimming is ignored without any message.
                if (mNickName.getText().toString() == null || mNickName.getText().toString().trim().equals("")) {
                    return;
                }
                // With no network, a toast is shown and no request is sent, so the loading dialog
                // never appears.
                if (!WifiUtils.isNetworkAvailable(SetNickNameActivity.this)) {
                    if (toastUtil != null) {
                        toastUtil.showToast(SetNickNameActivity.this, R.string.public_nosignl);
                    }
                    return;
                }
                setUserDetailInfo();
            }
        });

    }

    /*
     * 提交修改的详细信息到服务器
     */
    final void setUserDetailInfo() {
        // The dialog stays up until getbackresult handles the modifyUserInfo reply; callbacks for
        // other URLs do not hide it.
        commonLoaddingDialog.showDailog();
        userHttpService.setUserDetailInfo("Nick", mNickName.getText().toString().trim());
    }

    @Override
    public void getbackresult(int code, String result, String url) {
        if ("UserConsumer/user/modifyUserInfo".equals(url)) {
            commonLoaddingDialog.hideDailog();
            // Any code other than 0 is reported as a request timeout.
            if (code == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A "statu" of "0" means success. Any other value is turned into a message by
                    // ErrorMsg from errCode and msg, and a null or empty result shows nothing.
                    String status = jsonObject.getString("statu");
                    if ("0".equals(status)) {
                        // The trimmed field text is saved, which matches what setUserDetailInfo
                        // sent.
                        UpdateUserTask.saveUserDetail2Tim(null,mNickName.getText().toString().trim());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        int errCode = jsonObject.getInt("errCode");
                        String msg = jsonObject.getString("msg");
                        String msgTransform = ErrorMsg.getErrorMsg(errCode, msg);
                        if (msgTransform != null && !"".equals(msgTransform)) {
                            toastUtil.showToast(mContext, msgTransform);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is only printed; the dialog is already hidden and the
                    // screen stays open so the user can retry.
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    /**
     * 离开页面，关闭toast
     */
    @Override
    public void onPause() {
        super.onPause();
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
