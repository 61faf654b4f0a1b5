/*
 * Lets the user pick one entry from a list of integer settings and save the choice to a device.
 * onCreate reads the device id, the current index, the setting type, the option array and the
 * table name from the intent extras, then builds a list whose adapter marks the current row.
 * Tapping a row only records its position and moves the checkmark. The title-bar save action sends
 * a request through DeviceHttpService only when the position differs from the starting index.
 * getbackresult then either finishes with RESULT_OK or shows the server's error as a toast.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SystemCameraNightModeSettingAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SystemCameraNightModeSettingFor53Activity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {
    private String TAG = "SystemCameraNightMode";
    /**
     * Index the device currently uses, from the "index" extra; it never changes here and is the
     * baseline for the no-change check on save.
     */
    private int currentIndex;
    private ListView listView;
    private SystemCameraNightModeSettingAdapter adapter;
    private int[] data;
    /**
     * Position the user last tapped; it starts equal to currentIndex, so saving without a tap
     * reports no change.
     */
    private int selectIndex;
    private int devId;
    private String settype;
    private ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    private CommonLoaddingDialog commonLoaddingDialog;
    private String setTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_night_mode_setting_for53);
        mContext = this;
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and these calls would then throw.
        devId = getIntent().getExtras().getInt("id");
        currentIndex = getIntent().getExtras().getInt("index");
        settype = getIntent().getExtras().getString("settype");
        data = getIntent().getExtras().getIntArray("setting");
        setTable = getIntent().getExtras().getString("setTable");
        selectIndex = currentIndex;
        initTop();
        initVeiw();
    }

    private void initVeiw() {
        listView = (ListView) findViewById(R.id.set_listview);

        // The adapter gets currentIndex so the device's present option is marked when the list
        // first appears.
        adapter = new SystemCameraNightModeSettingAdapter(mContext, data, currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initTop() {
        TextView tvTitleRight = getTitleBar2().getTvTitleRight();
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(R.string.public_save);
        tvTitleRight.setOnClickListener(v -> performSave());
    }

    private void performSave() {
        // For example, with a starting index of 2, tapping row 2 and saving only shows the
        // no-change toast and sends no request.
        if (selectIndex == currentIndex) {
            toastUtil.showToast(mContext, R.string.value_no_change);
            return;
        }
        setDeviceConfig();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int selectIndex, long id) {
        // The parameter is the adapter position and shadows the field it is stored into.
        this.selectIndex = selectIndex;
        // ListView keeps child views only for visible rows, so child i stands for adapter position
        // first + i; with first = 3 and a tap on position 5, child 2 keeps its mark and the others
        // hide it.
        int count = parent.getChildCount();
        int first = parent.getFirstVisiblePosition();
        for (int i = 0; i < count; i++) {
            if (selectIndex != first + i) {
                parent.getChildAt(i).findViewById(R.id.set_imageview).setVisibility(View.GONE);
            }
        }
        // Rows scrolled out of view have no child here, so the adapter alone decides their mark
        // when they are rebuilt.
        view.findViewById(R.id.set_imageview).setVisibility(View.VISIBLE);
    }

    private void setDeviceConfig() {
        // The loading dialog stays up until getbackresult hides it for the setDeviceConfig path.
        commonLoaddingDialog.showDailog();
        // The list position itself is sent as a decimal string (position 1 becomes "1"), not the
        // entry of data at that position.
        deviceHttpService.setDeviceConfig(devId, settype,
                selectIndex + "", setTable);
    }

    private RequestParams initParam(String url, int id, int devid,
                                    String settype, int selectIndex) {
        // Builds a request whose query string carries uid, id, settype and setvalue, each
        // converted with String.valueOf.
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("uid", String.valueOf(id));
        params.addQueryStringParameter("id", String.valueOf(devid));
        params.addQueryStringParameter("settype", settype);
        params.addQueryStringParameter("setvalue", String.valueOf(selectIndex));
        return params;
    }

    @Override
    public void getbackresult(int code, String result, String url) {
        // The callback can report other requests; only the setDeviceConfig path is handled, and
        // any other url is ignored.
        if ("DeviceConsumer/device/setDeviceConfig".equals(url)) {
            commonLoaddingDialog.hideDailog();
            // A nonzero transport code is always reported as a request timeout, whatever the
            // actual failure.
            if (code == 0) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("statu");
                    // A "statu" of "0" means success; finish() closes the screen after RESULT_OK
                    // is set for the caller.
                    if ("0".equals(status)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        int errorId = object.getInt("errCode");
                        String errorMsg = object.getString("msg");
                        // ErrorMsg turns the error code, with the server text as fallback, into a
                        // message; a null or empty result shows nothing.
                        String msg = ErrorMsg.getErrorMsg(errorId, errorMsg);
                        if (msg != null && !"".equals(msg)) {
                            toastUtil
                                    .showToast(
                                            mContext, msg);
                        }

                    }

                } catch (Exception e) {
                    // Unparsable JSON or a missing key is only logged; the dialog is already
                    // hidden and the screen stays open.
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext,
                        R.string.public_requesttimeout);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pending toast so it does not keep showing after the screen loses focus.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }
}
