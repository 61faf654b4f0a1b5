/*
 * Manages the SIM cards of the current camera, whose device id comes from the
 * CameraManageCurrentCameraMsg singleton at create time. One query returns the cards split into
 * two lists, and each list has its own adapter. Unbind and pause actions on a row go through
 * confirmation dialogs, and reordering the first list sends the new order at once. Requests built
 * by send carry uid, token and did. getbackresult dispatches on the tag, which equals the path. A
 * successful pause, or a response tagged with the unbind path, shows success and re-runs the
 * query; a successful reorder commits the order held in newOrder.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter;
import com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter2;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.SimCardBean;
import com.jalvotec.systemtrailwinghome.entity.SimCardBeanList;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前相机的SIM卡管理：正常的卡可解绑、暂停、调整扣费顺序，欠费的卡可解绑、暂停
 */
public class SimcardManageActivity extends BaseActivity implements HttpCallBack {
    /**
     * Request paths, also compared against the response tag in getbackresult.
     */
    private static final String QUERY = "TransactionConsumer/simCard/querySimCardList";
    private static final String PAUSE = "TransactionConsumer/simCard/pauseSim";
    private static final String ORDER = "TransactionConsumer/simCard/setDeductionsOrder";
    private static final String UNTIE = "TransactionConsumer/simCard/untieSIM";
    /**
     * Lists handed to the adapters at creation. They are refilled in place and never reassigned.
     */
    private final List<SimCardBean> settleList = new ArrayList<>();
    private final List<SimCardBean> noSettleList = new ArrayList<>();
    /**
     * Order from the last reorder callback, held until the server answers. It is copied into
     * settleList only on a successful ORDER response.
     */
    private List<SimCardBean> newOrder;
    private CameraDetailAdapter settleAdapter;
    private CameraDetailAdapter2 noSettleAdapter;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;
    /**
     * Device id of the current camera, sent as "did" with every request built by send.
     */
    private int did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_simcard_manage);
        getTitleBar2().setTitleText(R.string.cameras_simmanage_title);
        did = CameraManageCurrentCameraMsg.getInstance().getDevId();
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        settleAdapter = new CameraDetailAdapter(settleList, mContext);
        settleAdapter.setOnUnBindClickListener((v, pos) -> confirmUnbind(settleList.get(pos)));
        settleAdapter.setOnSuspendCardClickListener((v, pos) -> confirmPause(settleList.get(pos)));
        // The ids are joined in their new order. For example, cards 12, 7 and 30 are sent as
        // "12,7,30".
        settleAdapter.setOnSimCardPositionChangeListener(list -> {
            newOrder = list;
            List<String> simIds = new ArrayList<>();
            for (SimCardBean bean : list) simIds.add(String.valueOf(bean.getId()));
            send(ORDER, "simIds", TextUtils.join(",", simIds));
        });
        noSettleAdapter = new CameraDetailAdapter2(noSettleList, mContext);
        noSettleAdapter.setOnUnBindClickListener((v, pos) -> confirmUnbind(noSettleList.get(pos)));
        noSettleAdapter.setOnSuspendCardClickListener((v, pos) -> confirmPause(noSettleList.get(pos)));
        initList(R.id.rvSettle, settleAdapter);
        initList(R.id.rvNoSettle, noSettleAdapter);
        send(QUERY, null, null);
    }

    private void initList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
    }

    private void confirmUnbind(SimCardBean bean) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(R.string.cameras_disconnet_prompt_title, R.string.cameras_disconnet_insertsim);
        dialog.setNegativeOnClickListener(R.string.public_close, null);
        dialog.setPositiveOnClickListener(R.string.public_yes, (d, which) -> {
            loaddingDialog.showDailog();
            // Unbind goes through DeviceHttpService instead of send, so the loading dialog is
            // shown here by hand.
            new DeviceHttpService(this, mContext).untieSIM(bean.getId(), did);
        });
        dialog.showTipDialog();
    }

    private void confirmPause(SimCardBean bean) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(R.string.sim_pause_tip);
        dialog.setNegativeOnClickListener(R.string.public_cancel, null);
        dialog.setPositiveOnClickListener(R.string.public_yes, (d, which) -> send(PAUSE, "simId", String.valueOf(bean.getId())));
        dialog.showTipDialog();
    }

    private void send(String path, String key, String value) {
        loaddingDialog.showDailog();
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance(mContext).getUserID()));
        params.addBodyParameter("userToken", MyPreference.getInstance(mContext).getUserToken());
        params.addBodyParameter("did", String.valueOf(did));
        // QUERY passes a null key, so only uid, userToken and did are sent.
        if (key != null) params.addBodyParameter(key, value);
        MyHttpRequest.getInstance().sendToServerPost(path, params, this);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Unknown tags return before the loading dialog is touched.
        if (!QUERY.equals(tag) && !PAUSE.equals(tag) && !ORDER.equals(tag) && !UNTIE.equals(tag)) return;
        loaddingDialog.hideDailog();
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (!"0".equals(json.getString("statu"))) {
                toastUtil.showToast(mContext, ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg")));
            } else if (QUERY.equals(tag)) {
                // A missing content field gives an empty string, which Gson turns into null.
                // Passing null to show then empties both lists.
                SimCardBeanList content = new Gson().fromJson(json.optString("content"), SimCardBeanList.class);
                show(settleList, content == null ? null : content.getSettleList(), R.id.tvSettle);
                show(noSettleList, content == null ? null : content.getNoSettleList(), R.id.tvNoSettle);
                settleAdapter.notifyDataSetChanged();
                noSettleAdapter.notifyDataSetChanged();
            } else if (ORDER.equals(tag)) {
                // Refills the list that settleAdapter was given, then notifies it, so the
                // confirmed order is displayed.
                settleList.clear();
                settleList.addAll(newOrder);
                settleAdapter.notifyDataSetChanged();
            } else {
                // Reached for a successful PAUSE or a response tagged UNTIE. The lists are
                // re-queried instead of edited locally.
                toastUtil.showToast(mContext, R.string.public_success);
                MainPresenter.getInstance().bindsimSuccess();
                send(QUERY, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies source into target, treating null as empty, and hides the section title when nothing
     * is left. For example, a null noSettle list clears noSettleList and hides tvNoSettle.
     */
    private void show(List<SimCardBean> target, List<SimCardBean> source, int titleId) {
        target.clear();
        if (source != null) target.addAll(source);
        findViewById(titleId).setVisibility(target.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
