/*
 * Lists data plans for a SIM card and buys the one the user checks. onCreate builds a
 * single-choice list and sends the list request. Its response fills the adapter and the parallel
 * ids list in step, so one row position indexes both. The buy button asks for confirmation and
 * then sends the buy request with the checked row's id. Both requests carry the same intent
 * extras, and getbackresult tells them apart by the tag, which is the request path. Subclasses
 * change only the paths and the title, through listPath, buyPath and titleRes.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * SIM卡流量套餐：列出套餐，用余额购买/升级/激活。extra：simId，operateType（1升级 2激活），
 * type=1 时恢复暂停的卡并选中 comboId。成功返回 RESULT_OK
 */
public class DataPlanActivity extends BaseActivity implements HttpCallBack {
    /**
     * Server ids of the rows, in the same order as the adapter's strings, so a checked position
     * maps straight to its id.
     */
    private final List<Integer> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private ToastUtil toastUtil;
    private CommonLoaddingDialog loaddingDialog;

    /**
     * Overridable hook. Each path is also the response tag, so listPath and buyPath must differ
     * for getbackresult to route responses.
     */
    protected String listPath() {
        return "TransactionConsumer/simCard/getComboList";
    }

    protected String buyPath() {
        return "TransactionConsumer/simCard/buyCombo";
    }

    protected int titleRes() {
        return R.string.dataplan_sub_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_data_plan);
        getTitleBar2().setTitleText(titleRes());
        toastUtil = new ToastUtil(mContext);
        loaddingDialog = new CommonLoaddingDialog(mContext);
        listView = findViewById(R.id.lvPlan);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        findViewById(R.id.btnBuy).setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            // With nothing checked the position is -1, and the upper bound also covers a press
            // before the list has loaded.
            if (position < 0 || position >= ids.size()) return;
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.creteDialog(adapter.getItem(position) + getString(R.string.dataplan_ensure));
            dialog.setNegativeOnClickListener(R.string.public_cancel, null);
            dialog.setPositiveOnClickListener(R.string.public_confirm, (d, which) -> send(buyPath(), ids.get(position)));
            dialog.showTipDialog();
        });
        send(listPath(), 0);
    }

    private void send(String path, int id) {
        loaddingDialog.showDailog();
        RequestParams params = new RequestParams(path);
        params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance(mContext).getUserID()));
        params.addBodyParameter("userToken", MyPreference.getInstance(mContext).getUserToken());
        params.addBodyParameter("simId", String.valueOf(getIntent().getIntExtra("simId", 0)));
        params.addBodyParameter("operateType", String.valueOf(getIntent().getIntExtra("operateType", 0)));
        params.addBodyParameter("type", String.valueOf(getIntent().getIntExtra("type", 0)));
        // An id of 0 leaves the parameter out, which is how the first list request is sent from
        // onCreate.
        if (id != 0) params.addBodyParameter("id", String.valueOf(id));
        MyHttpRequest.getInstance().sendToServerPost(path, params, this);
    }

    @Override
    public void getbackresult(int code, String result, String tag) {
        // Responses for other paths return before the loading dialog is touched.
        if (!listPath().equals(tag) && !buyPath().equals(tag)) return;
        loaddingDialog.hideDailog();
        if (code != 0) {
            toastUtil.showToast(mContext, R.string.public_requesttimeout);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // The server reports success with the string "0" in statu; any other value shows the
            // server error text through ErrorMsg.
            if (!"0".equals(json.getString("statu"))) {
                toastUtil.showToast(mContext, ErrorMsg.getErrorMsg(json.getInt("errCode"), json.getString("msg")));
            } else if (buyPath().equals(tag)) {
                toastUtil.showToast(mContext, R.string.public_success);
                MainPresenter.getInstance().bindsimSuccess();
                // RESULT_OK tells the caller the purchase went through before this screen closes.
                setResult(RESULT_OK);
                finish();
            } else {
                JSONArray array = json.optJSONArray("content");
                // The plan whose id matches the comboId extra is pre-checked. For example, comboId
                // 5 with rows of ids [3, 5] checks position 1.
                int selectId = getIntent().getIntExtra("comboId", 0);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // The id and the row text are added together so that positions in ids and in
                    // the adapter stay aligned.
                    ids.add(item.getInt("id"));
                    adapter.add(item.getString("name") + "  " + item.getString("price"));
                    if (item.getInt("id") == selectId) listView.setItemChecked(i, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
