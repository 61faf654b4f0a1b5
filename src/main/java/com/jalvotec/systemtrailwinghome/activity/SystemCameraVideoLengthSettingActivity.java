/*
 * Edits one numeric device setting within a minimum and a maximum, using a SeekBar, and saves it
 * through DeviceHttpService. A SeekBar always starts at 0, so the code shifts the whole range by
 * the minimum: progress 0 maps to min, and every progress change rewrites the value TextView. The
 * text in that view is the value that both the no-change check and the request use. The server
 * reply is handled in getbackresult, which closes the screen with RESULT_OK on success or shows an
 * error toast. An AlertDialog with a close button is also built once during onCreate.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SystemCameraVideoLengthSettingActivity extends BaseActivity
        implements HttpCallBack, SeekBar.OnSeekBarChangeListener {

    private SeekBar mSeekBar;
    private int devId;
    private static final String TAG = "SystemCameraVideoLength";
    /**
     * Starting value from the "index" extra; on save it is compared, as text, with what mValue
     * shows.
     */
    private int currentValue;
    private int maxValue;
    private int minValue;
    private String title, settype;
    private TextView mTitle, mValue;
    private ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    private CommonLoaddingDialog commonLoaddingDialog;
    private String setTable;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_videolength_setting_item);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // The launching intent must carry extras; getExtras() returns null otherwise and these
        // reads would throw.
        devId = getIntent().getExtras().getInt("id");
        currentValue = getIntent().getExtras().getInt("index");
        maxValue = getIntent().getExtras().getInt("max");
        minValue = getIntent().getExtras().getInt("min");
        title = getIntent().getExtras().getString("title");
        settype = getIntent().getExtras().getString("settype");
        setTable = getIntent().getExtras().getString("setTable");
        initTop();
        initVeiw();
        initDailog();
    }

    private void initVeiw() {
        mSeekBar = (SeekBar) findViewById(R.id.set_seekbar);
        mTitle = (TextView) findViewById(R.id.set_title);
        mValue = (TextView) findViewById(R.id.set_value);
        if (title != null) {
            mTitle.setText(title);
        }
        // The bar spans max - min steps: with min 5 and max 60 the max is 55, and a current value
        // of 30 gives progress 25. This needs max >= min and current within the range.
        mSeekBar.setMax(maxValue - minValue);
        mSeekBar.setProgress(currentValue - minValue);
        // The display starts at the current value, so saving before moving the bar hits the
        // no-change check.
        mValue.setText("" + currentValue);
        // The listener is attached after setProgress, so the initial progress does not trigger
        // onProgressChanged.
        mSeekBar.setOnSeekBarChangeListener(this);
        TextView tvTip = (TextView) findViewById(R.id.tvTip);
        // The tip is chosen by settype; when it is null or empty, the tip view is hidden instead
        // of left blank.
        String tip = StringUtils.getSettingTip(settype);
        if (TextUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(tip);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both touch callbacks are empty; the value is tracked only through onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    private void initTop() {

        TextView tvTitleRight = getTitleBar2().getTvTitleRight();
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.public_save);
        tvTitleRight.setOnClickListener(v -> performSave());
    }

    private void performSave() {
        // The values are compared as strings: a current value of 30 against a display of "30"
        // sends nothing and shows the no-change toast.
        if (
                (("" + currentValue).equals(mValue.getText()
                        .toString()))) {

            toastUtil.showToast(mContext, R.string.value_no_change);
            return;
        }
        setDeviceConfig();
    }

    private void setDeviceConfig() {

        commonLoaddingDialog.showDailog();
        // The displayed text is sent as setvalue, so it must already hold progress + min as a
        // decimal string.
        deviceHttpService.setDeviceConfig(devId, settype,
                mValue.getText().toString(), setTable);
    }

    private RequestParams initParam(String url, int id, int devId,
                                    String settype, String setvalue) {
        // Builds a request whose query string carries uid, id, settype and the value string
        // unchanged.
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("uid", String.valueOf(id));
        params.addQueryStringParameter("id", String.valueOf(devId));
        params.addQueryStringParameter("settype", settype);
        params.addQueryStringParameter("setvalue", setvalue);
        return params;
    }

    @Override
    public void getbackresult(int code, String result, String url) {

        // Only replies to the setDeviceConfig path are handled; the loading dialog is hidden
        // before the outcome is checked.
        if ("DeviceConsumer/device/setDeviceConfig".equals(url)) {
            commonLoaddingDialog.hideDailog();
            if (code == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("statu");
                    // A "statu" of "0" is success; any other status reads errCode and msg, which
                    // throw if they are absent.
                    if ("0".equals(status)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        int errorId = object.getInt("errCode");
                        String errorMsg = object.getString("msg");
                        String msg = ErrorMsg.getErrorMsg(errorId, errorMsg);
                        if (msg != null && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, leaving the screen open with the dialog
                    // already hidden.
                    e.printStackTrace();
                }
            } else {
                // Any nonzero transport code is shown as a request timeout.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Maps progress back to the real value and ignores fromUser: with min 5, progress 25 shows
        // "30".
        mValue.setText("" + (progress + minValue));

    }


    private void initDailog() {
        // The dialog is built only once; because it cannot be cancelled, only its close button
        // dismisses it.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setCancelable(false);
            // The view is inflated with no parent, since the dialog supplies its own container
            // once setView attaches it.
            View mView = mInflater.inflate(
                    R.layout.fragment_camera_location_setting_send, null);
            builder.setView(mView);
            // Inside the lambda, dialog is the DialogInterface parameter, which shadows the field
            // of the same name.
            builder.setNegativeButton(R.string.public_close, (dialog, which) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
    }



}
