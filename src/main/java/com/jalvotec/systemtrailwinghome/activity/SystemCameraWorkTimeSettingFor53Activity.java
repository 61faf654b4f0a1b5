/*
 * Edits a device's list of camera work-time periods in a ListView whose adapter is seeded from the
 * DeviceConfig passed to start. Periods are added through a footer add button (at most 6), removed
 * by a confirmed long press, and edited by tapping a row, with the edited bean coming back through
 * onActivityResult. On back or a tap on the title bar's left view, the list is serialized with
 * Gson and compared with the original. If nothing changed the screen simply closes; otherwise the
 * list is posted to the server, and getbackresult closes the screen in every outcome.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.util.AbViewUtil;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SystemCameraWorkTimeSettingFor53Adapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.DeviceConfig;
import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * @Description 摄像机工作时间
 */

public class SystemCameraWorkTimeSettingFor53Activity extends BaseActivity implements
        HttpCallBack {
    private static final String TAG = SystemCameraWorkTimeSettingFor53Activity.class
            .getName();
    private ListView lv;
    private SystemCameraWorkTimeSettingFor53Adapter mAdapter;
    private DeviceConfig deviceConfig;
    private DeviceHttpService deviceHttpService;
    private int id;
    private CommonLoaddingDialog commonLoaddingDialog;//数据加载对话框
    private ToastUtil toastUtil;
    private ImageView ivAdd;

    /**
     * A null config is replaced by an empty one so onCreate always reads a non-null deviceConfig;
     * the caller receives the outcome under request code 1.
     */
    public static void start(Activity activity, DeviceConfig deviceConfig, int id) {
        if (deviceConfig == null) {
            deviceConfig = new DeviceConfig();
        }
        Intent intent = new Intent(activity, SystemCameraWorkTimeSettingFor53Activity.class);
        intent.putExtra("deviceConfig", deviceConfig);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_system_camera_work_time_setting_for53);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        deviceConfig = (DeviceConfig) getIntent().getSerializableExtra("deviceConfig");
        // Falls back to -1 when no id extra was passed; the value is sent unchanged as the
        // request's id parameter.
        id = getIntent().getIntExtra("id", -1);
        initTop();
        initView();
    }


    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        // The adapter owns a separate ArrayList filled by copying below, so rows can be added,
        // removed or replaced without touching deviceConfig's list, which saveData2Service later
        // compares against.
        mAdapter = new SystemCameraWorkTimeSettingFor53Adapter(new ArrayList<SystemCameraWorkTimeSettingFor53Bean>(), this);
        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.startToSetting(mAdapter.getList().get(position), position);
            }
        });
        // A missing list becomes empty so the copy below works and the later comparison has a list
        // to serialize.
        if (deviceConfig.getWorkTimerList() == null) {
            deviceConfig.setWorkTimerList(new ArrayList<SystemCameraWorkTimeSettingFor53Bean>());
        }
        mAdapter.getList().addAll(deviceConfig.getWorkTimerList());
        mAdapter.notifyDataSetChanged();
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.creteDialog(R.string.delete_tip);
                commonDialog.setPositiveOnClickListener(R.string.public_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //移除 并刷新
                        mAdapter.getList().remove(position);
                        mAdapter.notifyDataSetChanged();
                        // A deletion can drop the count below 6 after addItem removed the footer,
                        // so the add button is restored here.
                        addFootImageView();
                        dialog.dismiss();
                    }
                });
                commonDialog.setNegativeOnClickListener(R.string.public_no, null);
                commonDialog.showTipDialog();
                return true;
            }
        });
        addFootImageView();
    }

    //添加底部，最多是6个
    public void addFootImageView() {
        // Adds the button only when no footer is attached and fewer than 6 rows exist, so repeated
        // calls after each delete never stack footers; with 5 rows and no footer one is added,
        // with 6 rows none is.
        if (lv.getFooterViewsCount() <= 0 && mAdapter.getCount() < 6) {
            ivAdd = new ImageView(this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            ivAdd.setLayoutParams(layoutParams);
            ivAdd.setPadding(0, (int) AbViewUtil.dip2px(mContext, 20), 0, 0);
            ivAdd.setImageResource(R.drawable.btn_b1_add);
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addItem();
                }
            });
            lv.addFooterView(ivAdd);
        }
    }

    //添加时段，达到6个时移除底部添加按钮
    final void addItem() {
        // A new period starts with the placeholder range "0000-0000" and both numeric fields at 0.
        mAdapter.getList().add(new SystemCameraWorkTimeSettingFor53Bean("0000-0000", 0, 0));
        mAdapter.notifyDataSetChanged();
        // With 5 rows, one tap on add makes 6 and the button disappears until a row is deleted.
        if (mAdapter.getList().size() >= 6) {
            lv.removeFooterView(ivAdd);
        }
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_cameraset_worktimer);
        getTitleBar2().getRlLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData2Service();
            }
        });
    }

    @Override
    public void onBackPressed() {
        saveData2Service();
    }

    //保存数据到后台
    final void saveData2Service() {
        Gson gson = new Gson();
        String value = gson.toJson(mAdapter.getList());
        // Changes are detected by comparing JSON text, so any difference in order, field values or
        // count counts as a change and triggers a save.
        if (value.equals(gson.toJson(deviceConfig.getWorkTimerList()))) {
            //没有变化
            finish();
            return;
        }

        // The dialog stays up until getbackresult hides it.
        commonLoaddingDialog.showDailog();
        MyPreference myPreference = MyPreference.getInstance(this);
        RequestParams rp = new RequestParams("DeviceConsumer/device/setDeviceConfig");
        rp.addBodyParameter("uid", String.valueOf(myPreference.getUserID()));
        rp.addBodyParameter("userToken", myPreference.getUserToken());
        rp.addBodyParameter("id", String.valueOf(id));
        rp.addBodyParameter("settype", "workTimerList");
        // The whole list is sent as one JSON array string under the workTimerList setting type.
        rp.addBodyParameter("setvaue", value);
        rp.addBodyParameter("setTable", "model");
        MyHttpRequest.getInstance().sendToServerPost("DeviceConsumer/device/setDeviceConfig", rp, this);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        commonLoaddingDialog.hideDailog();
        try {
            if (code == 0) {
                JSONObject json = new JSONObject(result);
                // RESULT_OK is set only when statu is "0", but the screen closes either way, so
                // the caller tells success from failure by the result code alone.
                if ("0".equals(json.getString("statu")))
                    setResult(RESULT_OK);
                finish();
            } else {
                finish();
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edited period replaces the row at the returned position, which defaults to 0 when the
        // extra is missing; a null bean leaves the list as it was.
        if (resultCode == RESULT_OK && data != null) {
            SystemCameraWorkTimeSettingFor53Bean bean = (SystemCameraWorkTimeSettingFor53Bean) data.getSerializableExtra("bean");
            int position = data.getIntExtra("position", 0);
            if (bean != null) {
                mAdapter.getList().set(position, bean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
