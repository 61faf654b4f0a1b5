/*
 * Lets the user pick one value for a camera setting from a list and saves it to a device over
 * HTTP. onCreate reads the device id, current value, setting key, option array and action name
 * from the launching intent. Row taps update selectIndex and the check marks, the title-bar save
 * button either reports no change, asks for confirmation or sends the request, and getbackresult
 * handles the reply. currentIndex and selectIndex are shared across these steps and are compared
 * to decide whether anything changed.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SystemCameraSetting35Adapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;

public class SystemCameraImageSettingFor35Activity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {
    private String TAG = "SystemCameraImageSet";

    private int devId;
    private ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    private CommonLoaddingDialog commonLoaddingDialog;

    private int[] data;
    private ListView listView;
    private SystemCameraSetting35Adapter adapter;
    private int currentIndex;//之前选中的选项
    private String settype;//设置宏选项
    private int selectIndex;//作为可选的值，在展示的时候，传入的值会 -1
    private String setTable;//发送的设置指令的action

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_setting);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        Bundle bundle = getIntent().getExtras();
        devId = bundle.getInt("id");
        currentIndex = bundle.getInt("index");
        settype = bundle.getString("settype");
        data = bundle.getIntArray("setting");
        setTable = bundle.getString("setTable");

        // Starting equal to currentIndex means pressing save before any tap only shows the
        // no-change toast.
        selectIndex = currentIndex;

        initTop();
        initVeiw();
    }


    private void initVeiw() {
        listView = findViewById(R.id.set_listview);
        adapter = new SystemCameraSetting35Adapter(mContext, data, currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    private void initTop() {
        TextView titleRightIcon = getTitleBar2().getTvTitleRight();
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightIcon.setText(R.string.public_save);
        titleRightIcon.setVisibility(View.VISIBLE);

        titleRightIcon.setOnClickListener(v -> {
            if (selectIndex == currentIndex) {
                toastUtil.showToast(mContext, R.string.value_no_change);
            } else if (selectIndex == 1 && "videosize".equals(settype)) {
                showChangeDialog(R.string.cameras_remind_1080);
            } else {
                setDeviceConfig();
            }
        });
    }

    public void showChangeDialog(int messageId) {
        CommonDialog chgIPFailedDialog = new CommonDialog(mContext);
        chgIPFailedDialog.creteDialog(messageId);
        chgIPFailedDialog.setPositiveOnClickListener(R.string.public_yes, (dialog, which) -> setDeviceConfig());
        chgIPFailedDialog.setNegativeOnClickListener(R.string.public_cancel, (dialog, which) -> {
        });
        chgIPFailedDialog.showTipDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored value is one more than the list position, e.g. tapping the third row
        // (position 2) gives selectIndex 3, which is the value later sent to the device.
        selectIndex = position + 1;
        change(parent, position);
    }

    /***
     * 刷新选中状态
     *
     * @param view
     * @param p
     */
    private void change(AdapterView<?> view, int p) {
        // getChildAt counts only the rows currently on screen, so the adapter position is shifted
        // to a child index, e.g. position 7 with first visible position 5 becomes child 2. Rows
        // outside the visible range are not touched here.
        p = p - view.getFirstVisiblePosition();
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            if (p != i) {
                View iv = view.getChildAt(i).findViewById(R.id.set_imageview);
                iv.setVisibility(View.GONE);
            }
        }
        View iv = view.getChildAt(p).findViewById(R.id.set_imageview);
        iv.setVisibility(View.VISIBLE);
    }

    /***
     * 发送请求修改设备设置项
     */
    private void setDeviceConfig() {
        commonLoaddingDialog.showDailog();
        // The value is sent as the decimal string of selectIndex; the loading dialog stays up
        // until getbackresult hides it.
        deviceHttpService.setDeviceConfig(devId, settype, selectIndex + "", setTable);
    }

    @Override
    public void getbackresult(int status, String msg, String reqtype) {
        // The callback is shared by every request of this service, so only the setDeviceConfig
        // reply is handled here.
        if ("DeviceConsumer/device/setDeviceConfig".equals(reqtype)) {
            commonLoaddingDialog.hideDailog();
            // A non-zero status is treated as a failed request and shown as a timeout toast.
            if (status == 0) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // A "statu" value of "0" means the device accepted the change; the activity
                    // then returns RESULT_OK to its caller and closes.
                    if ("0".equals(jsonObject.getString("statu"))) {
                        currentIndex = selectIndex;
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String s = ErrorMsg.getErrorMsg(jsonObject.getInt("errCode"), jsonObject.getString("msg"));
                        // An empty or null message from ErrorMsg skips the toast.
                        if (s != null && !"".equals(s)) {
                            toastUtil.showToast(mContext, s);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON is only logged; the loading dialog was already hidden above.
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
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
        // Stops any pending toast so it does not linger after leaving the screen.
        if (toastUtil != null)
            toastUtil.toastStop();
    }

}
