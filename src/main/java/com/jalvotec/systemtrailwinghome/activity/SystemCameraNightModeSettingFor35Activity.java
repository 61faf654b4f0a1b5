/*
 * Lets the user pick one integer option for a device setting from a list and saves that choice to
 * the device. Intent extras give the device id, starting index, setting type, option array and
 * parameter name. Taps update selectIndex and move the check mark; the title-bar save action sends
 * selectIndex only when it differs from the starting index. The reply arrives in getbackresult,
 * which finishes with RESULT_OK on success or toasts an error.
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

/**
 * 通用单选设置界面
 */

public class SystemCameraNightModeSettingFor35Activity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {

    private ListView listView;
    private SystemCameraNightModeSettingAdapter adapter;
    private int selectIndex,devId,currentIndex;
    private DeviceHttpService deviceHttpService;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog commonLoaddingDialog;
    //类型
    private String settype;
    //选项数组
    private int[] data;
    //参数名
    private String setTable;
    private String TAG = "SystemCameraNightMode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_setting);
        mContext=this;
        toastUtil=new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this,mContext);
        commonLoaddingDialog=new CommonLoaddingDialog(mContext);
        // getExtras() is null for an intent without extras, so callers must always attach them or
        // these chained reads throw.
        devId = getIntent().getExtras().getInt("id");
        currentIndex = getIntent().getExtras().getInt("index");
        settype = getIntent().getExtras().getString("settype");
        data = getIntent().getExtras().getIntArray("setting");
        setTable = getIntent().getExtras().getString("setTable");
        // Because selection starts at the stored value, saving without a tap only shows the
        // no-change toast.
        selectIndex = currentIndex;
        initTop();
        initVeiw();
    }
    private void initVeiw() {
        listView=(ListView)findViewById(R.id.set_listview);
        adapter = new SystemCameraNightModeSettingAdapter(mContext, data, currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    private void initTop() {
        TextView tv_right=getTitleBar2().getTvTitleRight();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.public_save);
        tv_right.setOnClickListener(view -> {
            if(selectIndex == currentIndex){
                toastUtil.showToast(mContext, R.string.value_no_change);
                return;
            }
            setDeviceConfig();
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // The tapped list position, not the option value at that position, becomes the value sent
        // on save.
        selectIndex = position;
        int mchildCount=parent.getChildCount();
        // Read once so each visible child i maps to adapter position firstVisible + i; with
        // firstVisible 4 and a tap on position 6, only child 2 keeps its check mark.
        int firstVisible=parent.getFirstVisiblePosition();
        for(int i=0;i<mchildCount;i++){
            if(position-firstVisible!=i){
                parent.getChildAt(i).findViewById(R.id.set_imageview).setVisibility(View.GONE);
            }
        }
        view.findViewById(R.id.set_imageview).setVisibility(View.VISIBLE);
    }
    private void setDeviceConfig(){
        // The dialog is hidden in getbackresult once the setDeviceConfig reply arrives.
        commonLoaddingDialog.showDailog();
        // selectIndex goes out as a decimal string, for example 3 becomes "3".
        deviceHttpService.setDeviceConfig(devId, settype, ""+selectIndex,setTable);
    }
    private RequestParams initParam(String WebAddress,
                                    int uid,int id,String setType,int setvalue) {
        RequestParams params = new RequestParams(WebAddress);
        params.addQueryStringParameter("uid", String.valueOf(uid));
        params.addQueryStringParameter("id", String.valueOf(id));
        params.addQueryStringParameter("settype", setType);
        params.addQueryStringParameter("setvalue", String.valueOf(setvalue));
        return params;
    }
    @Override
    public void getbackresult(int status, String result,String api) {
        // Only the setDeviceConfig reply is handled; replies for other api paths leave the dialog
        // and screen as they are.
        if ("DeviceConsumer/device/setDeviceConfig".equals(api)) {
            commonLoaddingDialog.hideDailog();
            if(status == 0){
                try {
                    JSONObject object = new JSONObject(result);
                    // Success returns RESULT_OK to the caller and closes this screen.
                    if ("0".equals(object.getString("statu"))) {
                        this.setResult(RESULT_OK);
                        finish();
                    } else {
                        int errcode = object.getInt("errCode");
                        String Msg = object.getString("msg");
                        // The code and server message are turned into display text; nothing is
                        // shown when that text is null or empty.
                        Msg = ErrorMsg.getErrorMsg(errcode, Msg);
                        if(Msg==null||"".equals(Msg)) {
                            return;
                        }
                        toastUtil.showToast(mContext, Msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Every non-zero status is shown as a request timeout.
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
        if(toastUtil!=null) {
            toastUtil.toastStop();
        }
    }
}
