/*
 * Lets the user pick one value for a single camera setting from a list and send it to the server.
 * The launching intent supplies the device id, setting type, option array, table name and the
 * current 1-based choice. Tapping a row moves the selection and its check mark. Save checks the
 * choice, may ask for confirmation, then setDeviceConfig turns the index into the string the
 * setting type expects and posts it through DeviceHttpService. The reply comes back in
 * getbackresult, which closes the screen with RESULT_OK on success or shows a toast.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SystemCameraSettingAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SystemCameraImageSettingFor53Activity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {

    private String TAG="SystemCameraImageSet";

    /**
     * 1-based choice in force when the screen opened; saving is refused while selectIndex still
     * equals it.
     */
    private int currentIndex;
    private ListView listView;
    private SystemCameraSettingAdapter adapter;
    private int[] data;
    /**
     * 1-based position of the last tapped row (list position plus one), starting at currentIndex.
     */
    private int selectIndex;
    private int devId;
    private String settype;
    private String setTable;
    /**
     * Stays -1 unless settype is "video"; only the value 1 changes the save path.
     */
    private int videoSize=-1;
    private ToastUtil toastUtil;
    private DeviceHttpService deviceHttpService;
    private CommonLoaddingDialog commonLoaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_image_setting_for53);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService=new DeviceHttpService(this,mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // The extras must carry id, index, settype, setting and setTable, and settype must be
        // non-null because equals is called on it throughout.
        devId=getIntent().getExtras().getInt("id");
        currentIndex = getIntent().getExtras().getInt("index");
        settype=getIntent().getExtras().getString("settype");
        data=getIntent().getExtras().getIntArray("setting");
        setTable=getIntent().getExtras().getString("setTable");
        if(settype.equals("video")){
            videoSize=getIntent().getExtras().getInt("videoSize");
        }
        selectIndex=currentIndex;//默认currentIndex
        initTop();
        initVeiw();
    }

    private void initVeiw() {
        listView= (ListView) findViewById(R.id.set_listview);
        adapter=new SystemCameraSettingAdapter(mContext,data,currentIndex,settype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


    }

    //保存
    private void initTop() {
        TextView titleRight = getTitleBar2().getTvTitleRight();
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.public_save);
        titleRight.setOnClickListener(view -> {
            // An unchanged choice only shows a toast and sends nothing.
            if(selectIndex==currentIndex){
                toastUtil.showToast(mContext,R.string.value_no_change);
            }else{

                // For "video" with videoSize 1, a choice of 2 or 3 first shows the 1080 reminder;
                // any other choice is sent at once.
                if(settype.equals("video")&&videoSize==1){
                    if(selectIndex==2||selectIndex==3) {
                        showChangeDialog(R.string.cameras_remind_1080);
                    }else{
                        setDeviceConfig();
                    }

                }else{
                    // For "videosize", choice 1 shows the same reminder before sending.
                    if(selectIndex==1&&settype.equals("videosize")){
                        showChangeDialog(R.string.cameras_remind_1080);
                    }else{
                        setDeviceConfig();
                    }

                }

            }
        });
    }

    /**
     * Dialog
     */
    public void showChangeDialog(int tip) {

        CommonDialog builder = new CommonDialog(mContext);
        builder.creteDialog(tip);
        // Only the positive button sends the value; cancel keeps the screen open with the
        // selection unchanged.
        builder.setPositiveOnClickListener(R.string.public_yes,
                (dialog, which) -> {
                setDeviceConfig();
        });
        builder.setNegativeOnClickListener(R.string.public_cancel,
                (dialog, which) -> { });
        builder.showTipDialog();

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Converts the 0-based list position to the 1-based index used everywhere else.
        selectIndex=i+1;
        change(adapterView,i);
    }
    private void change(AdapterView<?> adapterView,int i) {
        // getChildAt counts only visible rows, so the position is shifted; tapping position 7 with
        // row 5 first visible gives child 2.
        i = i - adapterView.getFirstVisiblePosition();
        for (int j = 0; j < adapterView.getChildCount(); j++) {
            if (i != j) {//不是点击项，隐藏
                adapterView.getChildAt(j).findViewById(
                        R.id.set_imageview).setVisibility(View.GONE);
            }
        }
        adapterView.getChildAt(i).findViewById(R.id.set_imageview)
                .setVisibility(View.VISIBLE);
    }

    private void setDeviceConfig(){
        commonLoaddingDialog.showDailog();
        // "0" is also the value pirsentivity sends when selectIndex is 4.
        String value = "" + 0;
        switch (settype) {
            case "pirsentivity":
                // The scale is inverted: choice 1 sends "3" and choice 3 sends "1", while choice 4
                // keeps the default "0".
                if (selectIndex != 4)
                    value = String.valueOf(4 - selectIndex);
                break;
            case "batteryType":
            case "captureMode":
                // These settings are 0-based on the device, so choice 2 sends "1".
                value = String.valueOf(selectIndex - 1);
                break;
            case "dailyreportFlag":
                if (selectIndex == 1) {
                    value = "off";
                } else if (selectIndex == 2) {
                    value = "realTime";
                } else {
                    // Choices from 3 upward map to a label, and the hours before "H" become HHMM.
                    // Choice 4 gives "1H", then "0100", and choice 9 gives "12H", then "1200".
                    // Choice 3 holds a dot and sends "0030".
                    String[] camfruetimes = new String[]{"OFF", "Real Time", "0.5H", "1H", "2H", "3H", "4H", "6H", "12H", "24H"};
                    String time = camfruetimes[selectIndex - 1].split("H")[0];
                    if (time.contains(".")) {
                        value = "0030";
                    } else {
                        int hour = Integer.parseInt(time);
                        if (hour < 12) {
                            value = "0" + hour + "00";
                        } else {
                            value =  hour + "00";
                        }
                    }
                }
                break;
            case "frequency":
                // This case and the default both send the 1-based index unchanged.
                value = String.valueOf(selectIndex);
                break;
            default:
                value=""+selectIndex;
                break;
        }

        Log.e(TAG, "setDeviceConfig: "+value+"" );
        // The loading dialog opened above stays up until getbackresult handles the reply.
        deviceHttpService.setDeviceConfig(devId,settype,value,setTable);
    }

    @Override
    public void getbackresult(int errorcode, String result, String urladd) {
        // Replies for other request URLs are ignored here.
        if("DeviceConsumer/device/setDeviceConfig".equals(urladd)) {
            commonLoaddingDialog.hideDailog();
            if (errorcode == 0) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // A statu of "0" means success. Video settings also post a refresh event so
                    // the device list reloads the new value.
                    if ("0".equals(jobj.getString("statu"))) {
                        if(settype.equals("video")||settype.equals("videosize")){
                            EventBus.getDefault().post(new EventBusTag("TAG_REFRESH_DEVICE_LIST"));
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On failure, errCode and msg are mapped by ErrorMsg and shown only when
                        // the text is non-empty. A parse exception is printed and the screen stays
                        // open.
                        int errorc = jobj.getInt("errCode");
                        String msg = jobj.getString("msg");
                        String error = ErrorMsg.getErrorMsg(errorc, msg);
                        if (error != null && !"".equals(error)) {
                            toastUtil.showToast(mContext, error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any non-zero transport error code is reported as a request timeout.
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
        // Stops any toast still showing when the screen goes to the background.
        if (toastUtil != null) {
            toastUtil.toastStop();
        }
    }


}
