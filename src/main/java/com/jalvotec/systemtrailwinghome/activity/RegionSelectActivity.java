/*
 * Lets the user pick a region from a list loaded from the server and hands the choice back to the
 * calling screen. onCreate builds the title bar and the RecyclerView. initData then sends the
 * area-server request and attaches an adapter over mContentBeans. The reply arrives in
 * getbackresult, which fills that list and refreshes it. A tap on a row returns the chosen bean
 * with RESULT_OK and closes the screen.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.RegionAdapter;
import com.jalvotec.systemtrailwinghome.customview.RecycleViewDivider;
import com.jalvotec.systemtrailwinghome.entity.RegionBean;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;

public class RegionSelectActivity extends BaseActivity implements HttpCallBack {
    private RecyclerView rvRegion;
    private UserHttpService mUserHttpService;
    private ToastUtil mToastUtil;
    /**
     * The adapter is built around this same instance, so rows appended here in getbackresult show
     * up after notifyDataSetChanged, and click positions index straight into it.
     */
    private ArrayList<RegionBean.ContentBean> mContentBeans;
    private RegionAdapter mRegionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_region_select);
        initTop();
        // initView must run first, because initData attaches the adapter to rvRegion, which is
        // only looked up there.
        initView();
        initData();
    }

    private void initTop() {
        getTitleBar2();
    }

    private void initData() {
        mUserHttpService = new UserHttpService(this, this);
        mUserHttpService.getAreaServerList();
        mToastUtil = new ToastUtil(this);
        mContentBeans = new ArrayList<>();
        mRegionAdapter = new RegionAdapter(mContentBeans);
        // The clicked bean goes back as a Serializable extra under "region", and the caller reads
        // it from the result Intent.
        mRegionAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("region", mContentBeans.get(position));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        rvRegion.setAdapter(mRegionAdapter);

    }

    private void initView() {
        rvRegion = (RecyclerView) findViewById(R.id.rv_region);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRegion.setLayoutManager(layoutManager);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this,
                0, 1, mContext.getResources().getColor(R.color.color_gray_line)).setIsLastLineShow(true);
        rvRegion.addItemDecoration(itemDecoration);

    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Any code other than 0 is shown as a request timeout.
        if (code == 0) {
            Gson gson = new Gson();
            RegionBean regionBean = gson.fromJson(result, RegionBean.class);
            // A statu of "0" appends the regions, so a second successful reply would add them
            // again rather than replace them. Any other statu shows a text that ErrorMsg builds
            // from errCode and msg.
            if (regionBean.getStatu().equals("0")) {
                mContentBeans.addAll(regionBean.getContent());
                mRegionAdapter.notifyDataSetChanged();
            } else {
                String msg = ErrorMsg.getErrorMsg(regionBean.getErrCode(), regionBean.getMsg());
                mToastUtil.showToast(this, msg);
            }
        } else {
            mToastUtil.showToast(this, R.string.public_requesttimeout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mToastUtil.toastStop();
    }
}
