/*
 * Shows SIM bills fetched from a device service and lets the user narrow them to one camera's SIM
 * through a drop-down popup. onCreate sends two requests: one for the camera and number list, and
 * one for all bills. Both replies come back through getbackresult, which tells them apart by the
 * method path. The camera reply fills listCameras behind a leading placeholder with did -100. The
 * bill reply refills list, which the adapter shares. selectCamera holds the did of the current
 * filter, with 0 for none, and onItemClick uses it to decide whether a tap sets or clears the
 * filter.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.BillListAdapter;
import com.jalvotec.systemtrailwinghome.customview.NoticePopWin;
import com.jalvotec.systemtrailwinghome.entity.Bill;
import com.jalvotec.systemtrailwinghome.entity.CameraAndMsisdn;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity implements HttpCallBack, AdapterView.OnItemClickListener {

    private Context mContext;
    ImageView moreBtn;
    @BindView(R.id.bill_listview)
    ListView billListview;
    @BindView(R.id.lin_bill)
    RelativeLayout linBill;
    private DeviceHttpService deviceHttpService;
    private Bill bill;
    private CameraAndMsisdn cameraAndMsisdn;
    private List<CameraAndMsisdn.ContentBean> listCameras;
    private BillListAdapter adapter;
    private List<Bill.ContentBean.SimBillsBean> list;
    private NoticePopWin noticePopWin;
    private ToastUtil toastUtil;
    /**
     * Did of the camera whose bills are shown, or 0 when no camera is chosen; it is handed to each
     * new popup.
     */
    private int selectCamera = 0;
    @BindView(R.id.empty)
    TextView empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        mContext = this;
        toastUtil = new ToastUtil(mContext);
        // Replies to every request made through this service arrive in getbackresult, because this
        // activity is passed as the callback.
        deviceHttpService = new DeviceHttpService(this, mContext);
        initTop();
        queryPnameAndMsisdn();
        queryBill();
        initAapter();
    }

    private void queryBill() {

        int time = DateUtil.getLocalTimeOffset();
        // Sim id 0 is the value sent whenever no camera is selected, both here at start-up and
        // when a tap clears the filter.
        deviceHttpService.queryBill(0, time);
    }

    private void queryPnameAndMsisdn() {
        deviceHttpService.queryPnameAndMsisdn();
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_state_title);
        moreBtn = getTitleBar2().getIvTitleRight();
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setImageResource(R.drawable.btn_down);
        // The popup opens only after the camera reply has put entries into listCameras; before
        // that, or with none, the tap does nothing.
        moreBtn.setOnClickListener(view -> {
            if (listCameras != null && listCameras.size() > 0)
                initPopWin();
        });

    }

    private void initPopWin() {
        // A fresh popup is built on each open from the current listCameras and selectCamera, and
        // it is anchored at the top-right of linBill, just below the title bar.
        noticePopWin = new NoticePopWin(mContext, listCameras, this, selectCamera);
        //显示窗口
        if (Build.VERSION.SDK_INT >= 19) {
            noticePopWin.showAtLocation(linBill, Gravity.END | Gravity.TOP, 0, getTitleBar2().getHeight());
        } else {
            noticePopWin.showAtLocation(linBill, Gravity.END | Gravity.TOP, 0, getTitleBar2().getHeight());
        }
    }

    private void initAapter() {
        // The adapter keeps this same list object, so replies must refill it in place with clear
        // and addAll rather than replace it.
        list = new ArrayList<>();
        listCameras = new ArrayList<>();
        adapter = new BillListAdapter(mContext, list);
        billListview.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != toastUtil) {
            toastUtil.toastStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed on every tap before the choice is handled.
        noticePopWin.dismiss();

        // Guards against a position beyond the camera list, in which case nothing else happens.
        if (listCameras != null && listCameras.size() > position) {

            // Tapping the camera already chosen, or the -100 placeholder, clears the filter:
            // selectCamera returns to 0, all bills are queried again and every visible check icon
            // is hidden. For example, with selectCamera 57, tapping did 57 clears it.
            if (selectCamera == listCameras.get(position).getDid() || listCameras.get(position).getDid() == -100) {
                selectCamera = listCameras.get(position).getDid();
                selectCamera = 0;
                queryBill();
                // getChildCount covers only the row views currently on screen, so only those icons
                // change.
                int num = parent.getChildCount();
                for (int i = 0; i < num; i++) {
                    ImageView imageView = (ImageView) (parent.getChildAt(i).
                            findViewById(R.id.select_icon));
                    imageView.setVisibility(View.GONE);
                }
            } else {
                // Bills are filtered by the camera's simId while selectCamera stores its did. For
                // example, tapping did 12 with simId 340 sends queryBill(340, offset) and stores
                // 12.
                int simId = listCameras.get(position).getSimId();
                int num = parent.getChildCount();
                View v = view;
                for (int i = 0; i < num; i++) {
                    ImageView imageView = (ImageView) (parent.getChildAt(i).
                            findViewById(R.id.select_icon));
                    imageView.setVisibility(View.GONE);
                }
                // Only the tapped row's icon is shown again after all visible icons are hidden.
                ImageView imageView = (ImageView) (v.
                        findViewById(R.id.select_icon));
                imageView.setVisibility(View.VISIBLE);
                int time = DateUtil.getLocalTimeOffset();
                selectCamera = listCameras.get(position).getDid();
                deviceHttpService.queryBill(simId, time);
            }

        }

    }

    @Override
    public void getbackresult(int flag, String result, String method) {
        // The method path identifies which request this reply belongs to; both branches follow the
        // same pattern.
        if ("DeviceConsumer/device/queryPnameAndMsisdn".equals(method)) {
            // A flag of 0 means a reply arrived; any other flag shows the request-timeout toast.
            if (flag == 0) {
                //解析
                Gson gson = new Gson();
                Type type = new TypeToken<CameraAndMsisdn>() {
                }.getType();
                try {
                    cameraAndMsisdn = gson.fromJson(result, type);
                    // A statu of "0" means success; otherwise ErrorMsg builds a message from the
                    // code and text, and a null or empty message shows no toast.
                    if ("0".equals(cameraAndMsisdn.getStatu())) {
                        // A missing or empty content list leaves listCameras as it was.
                        if (cameraAndMsisdn.getContent() != null && cameraAndMsisdn.getContent().size() > 0) {
                            listCameras.clear();

                            // The placeholder sits at index 0, so the first popup row acts as the
                            // clear-filter choice in onItemClick.
                            CameraAndMsisdn.ContentBean maet = new CameraAndMsisdn.ContentBean();
                            maet.setDid(-100);
                            listCameras.add(maet);
                            listCameras.addAll(cameraAndMsisdn.getContent());
                        }
                    } else {
                        String msg = ErrorMsg.getErrorMsg(cameraAndMsisdn.getErrCode(), cameraAndMsisdn.getMsg());
                        if (null != msg && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }

                } catch (Exception e) {
                    // A reply that fails to parse is only logged, and the screen keeps its
                    // previous state.
                    e.printStackTrace();
                }

            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("TransactionConsumer/bill/queryBill".equals(method)) {
            if (flag == 0) {
                //解析
                Gson gson = new Gson();
                Type type = new TypeToken<Bill>() {
                }.getType();
                try {
                    bill = gson.fromJson(result, type);

                    if ("0".equals(bill.getStatu())) {
                        // Bills present: the nickname, if any, goes to the adapter, list is
                        // refilled and the ListView replaces the empty text. No bills: only the
                        // empty text shows.
                        if (bill.getContent() != null && bill.getContent().getSimBills().size() > 0) {
                            if (bill.getContent().getNickName() != null) {
                                adapter.setUserName(bill.getContent().getNickName());
                            }
                            empty.setVisibility(View.GONE);
                            billListview.setVisibility(View.VISIBLE);
                            list.clear();
                            list.addAll(bill.getContent().getSimBills());
                            adapter.notifyDataSetChanged();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            billListview.setVisibility(View.GONE);
                        }


                    } else if (bill.getErrCode() == 30016 || bill.getErrCode() == 30018) {
                        // These two error codes are shown as an empty bill list instead of as a
                        // toast.
                        empty.setVisibility(View.VISIBLE);
                        billListview.setVisibility(View.GONE);
                    } else {
                        String msg = ErrorMsg.getErrorMsg(bill.getErrCode(), bill.getMsg());
                        if (null != msg && !"".equals(msg)) {
                            toastUtil.showToast(mContext, msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

    }

}
