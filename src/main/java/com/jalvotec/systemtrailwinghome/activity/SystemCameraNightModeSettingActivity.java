/*
 * Presents a single-choice list of integer options for one device setting and saves the chosen one
 * to the device. The launching intent supplies the device id, the starting index, the setting
 * type, the option array and the parameter name. Row taps move selectIndex, and the title-bar save
 * action sends it through DeviceHttpService, which is built with this activity as its
 * HttpCallBack. getbackresult then closes the screen with RESULT_OK on success or shows an error
 * toast.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 通用单选设置界面
 */

public class SystemCameraNightModeSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {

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
        // The launching intent must carry extras: getExtras() returns null when it has none, and
        // each chained read would then throw.
        devId = getIntent().getExtras().getInt("id");
        currentIndex = getIntent().getExtras().getInt("index");
        settype = getIntent().getExtras().getString("settype");
        data = getIntent().getExtras().getIntArray("setting");
        setTable = getIntent().getExtras().getString("setTable");
        // Starting equal means pressing save before any tap shows the no-change toast instead of
        // sending a request.
        selectIndex = currentIndex;
        initTop();
        initVeiw();
    }
    private void initVeiw() {
        listView=(ListView)findViewById(R.id.set_listview);
        adapter = new SystemCameraNightModeSettingAdapter(mContext, data, currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        TextView tvTip = findViewById(R.id.tvTip);
        // The tip is chosen by setting type; a null or empty tip hides the view so no blank line
        // is shown.
        String settingTip = StringUtils.getSettingTip(settype);
        if (TextUtils.isEmpty(settingTip)){
            tvTip.setVisibility(View.GONE);
        }else {
            tvTip.setText(settingTip);
            tvTip.setVisibility(View.VISIBLE);
        }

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
        // The list position itself, not data[position], is what setDeviceConfig later sends as the
        // value.
        selectIndex = position;
        int mchildCount=parent.getChildCount();
        for(int i=0;i<mchildCount;i++){
            // Only on-screen rows exist as children, and child i shows adapter position
            // firstVisible + i; with first visible 3 and a tap on position 5, child 2 keeps its
            // check mark and every other child hides it.
            if(position!=parent.getFirstVisiblePosition()+i){
                parent.getChildAt(i).findViewById(R.id.set_imageview).setVisibility(View.GONE);
            }
        }
        view.findViewById(R.id.set_imageview).setVisibility(View.VISIBLE);
    }
    private void setDeviceConfig(){
        // The loading dialog stays up until getbackresult sees the matching api path and hides it.
        commonLoaddingDialog.showDailog();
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
        // Callbacks for other api paths are ignored, so they neither hide the dialog nor close the
        // screen.
        if ("DeviceConsumer/device/setDeviceConfig".equals(api)) {
            commonLoaddingDialog.hideDailog();
            if(status == 0){
                try {
                    JSONObject object = new JSONObject(result);
                    // A "statu" of "0" marks success; RESULT_OK tells the calling screen the value
                    // was saved.
                    if ("0".equals(object.getString("statu"))) {
                        this.setResult(RESULT_OK);
                        finish();
                    } else {
                        int errcode = object.getInt("errCode");
                        String Msg = object.getString("msg");
                        // The error code and server message are mapped to display text; a null or
                        // empty result shows no toast.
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
                // Any non-zero status is reported to the user as a request timeout.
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
