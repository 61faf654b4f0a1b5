/*
 * Lists the user's devices. onCreate builds the RecyclerView with its divider and adapter, then
 * asks DeviceHttpService for the device list with the local time offset. The service reports back
 * through getbackresult, which parses the JSON into ListUserDevice and replaces the adapter's
 * rows. initView runs before initData, so mAdapter already exists when a response arrives.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.MyCameraListAdapter;
import com.jalvotec.systemtrailwinghome.customview.RecycleViewDivider;
import com.jalvotec.systemtrailwinghome.entity.ListUserDevice;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

public class MyCameraListActivity extends BaseActivity implements HttpCallBack {
    private MyCameraListAdapter mAdapter;
    private DeviceHttpService deviceHttpService;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_my_camera_list);
        // The activity implements HttpCallBack and is passed in here, which is how request results
        // reach getbackresult.
        deviceHttpService = new DeviceHttpService(this, this);
        initTop();
        initView();
        initData();

    }
    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_my_camera);
    }

    private void initData() {
        int localTimeOffset = DateUtil.getLocalTimeOffset();
        deviceHttpService.getUserDeviceList(localTimeOffset);

    }

    private void initView() {
        rv = findViewById(R.id.camera_detail_list);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        rv.setLayoutManager(llm);
        // The divider's 20 dp height is converted to pixels for the current screen, and the
        // divider is also drawn after the last row.
        rv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ScreenUtil.dip2px(
                mContext.getApplicationContext(), 20),
                ContextCompat.getColor(mContext, R.color.color_black)).setIsLastLineShow(true));

        mAdapter=new MyCameraListAdapter(this);
        rv.setAdapter(mAdapter);



    }

    @Override
    public void getbackresult(int code, String resultString, String subUrl) {
        // A code of 0 means success. Other codes are ignored and the list keeps its current
        // rows.
        switch (code) {
            case 0://成功
                // The callback can serve several requests, so subUrl picks out the device-list
                // response.
                if ("DeviceConsumer/device/listUserDeviceForPC".equals(subUrl)) {
                    Gson gson = new Gson();
                    ListUserDevice listUserDevice= gson.fromJson(resultString, ListUserDevice.class);
                    // Only a statu of 0 replaces the rows; any other value leaves the list as it
                    // was.
                    if (listUserDevice.getStatu() == 0) {
                        // Clearing before addAll means a reload replaces the rows instead of
                        // appending duplicates, and notifyDataSetChanged then redraws the whole
                        // list.
                        mAdapter.getData().clear();
                        mAdapter.getData().addAll(listUserDevice.getContent());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
