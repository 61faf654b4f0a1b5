/*
 * Shows the user's notices in a list, with an optional filter to one camera chosen from a popup.
 * onCreate binds the views, creates the empty lists and adapter, then sends three requests: the
 * camera list, all notices (camera id 0) and a mark-as-read call. Every reply arrives in
 * getbackresult, which picks a branch by the api path. The notice reply refills the list shared
 * with the adapter and switches between the list and the empty text. The camera reply fills
 * listCameras, which must be non-empty before the title-bar button opens the popup, and
 * onItemClick changes the filter and queries again.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.NoticeAdapter;
import com.jalvotec.systemtrailwinghome.customview.NoticePopWin;
import com.jalvotec.systemtrailwinghome.entity.CameraAndMsisdn;
import com.jalvotec.systemtrailwinghome.entity.Notice;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoticeActivity extends BaseActivity implements HttpCallBack,AdapterView.OnItemClickListener {

    private String TAG = "AboutActivity";
    private Notice notice;
    private CameraAndMsisdn cameraAndMsisdn;
    /**
     * Backing list handed to NoticeAdapter; replies change it in place with clear/addAll so the
     * adapter keeps seeing the same object.
     */
    List<Notice.ContentBean.ListBean> list;
    private DeviceHttpService deviceHttpService;
    private NoticeAdapter noticeAdapter;
    private ToastUtil toastUtil;
    List<CameraAndMsisdn.ContentBean>listCameras;
    /**
     * Set true when notices are queried for all cameras and false when filtered to one camera.
     */
    private  boolean isShowUserCount=true;
    /**
     * did of the camera the notices are filtered to; 0 means no filter and is also the id sent for
     * "all cameras".
     */
    private  int selectCamera=0;
    private NoticePopWin noticePopWin;

    /**
     * Taken from the title bar in initTop, not bound by ButterKnife.
     */
    ImageView moreBtn;

    @BindView(R.id.notice_recyclerview)
    RecyclerView noticeRecyclerview;
    @BindView(R.id.lin_notice)
    RelativeLayout linNotice;
    @BindView(R.id.empty)
    TextView empty;


    /**
     * The reply is handled in the readNotifi branch of getbackresult, which clears the new-notice
     * state through MainPresenter when statu is "0".
     */
    private void readNotifi(){
        deviceHttpService.readNotifi();
   }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_notice);
        // Must follow setAbContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        Log.e(TAG, "onCreate");
        mContext = this;
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        initTop();
        // Runs before the queries because their replies write into list and listCameras, which are
        // null until this creates them.
        initAapter();
        queryPnameAndMsisdn();
        queryNotification();
        readNotifi();

    }

    /**
     * Builds a new popup on each tap from the current listCameras and selectCamera, with this
     * activity as its item listener; the y offset of the title bar height places it just below the
     * bar at the top right.
     */
    final void initPopWin(){
        noticePopWin = new NoticePopWin(mContext,listCameras,this,selectCamera);
        noticePopWin.showAtLocation(linNotice, Gravity.TOP | Gravity.RIGHT, 0,getTitleBar2().getHeight()); //设置layout在PopupWindow中显示的位置
    }

    private   void  initAapter(){
        list=new ArrayList<>();
        listCameras=new ArrayList<>();
        noticeAdapter = new NoticeAdapter(mContext, list);
        noticeRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeRecyclerview.setItemAnimator(new DefaultItemAnimator());
        noticeRecyclerview.setAdapter(noticeAdapter);
    }

    private void queryNotification() {
        // Calling this clears the filter flag but leaves selectCamera unchanged; callers reset it
        // themselves.
        isShowUserCount=true;
        int localTimeOffset= DateUtil.getLocalTimeOffset();
        deviceHttpService.queryNotification(0, localTimeOffset);
    }

    private void queryPnameAndMsisdn() {
        deviceHttpService.queryPnameAndMsisdn();
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_notification);
       moreBtn=getTitleBar2().getIvTitleRight();
        moreBtn.setImageResource(R.drawable.btn_down);
        // Shown from the start; the camera reply hides it when there are no cameras or the request
        // fails.
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the camera reply has filled listCameras, a tap does nothing.
                if (listCameras!=null&&listCameras.size()>0){
                    initPopWin();
                }


            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        if (toastUtil != null) {
            // Stops any toast still showing when the screen goes to the background.
            toastUtil.toastStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getbackresult(int what, String string, String api) {
        if ("DeviceConsumer/notice/queryNotification".equals(api)) {
            // what 0 means a reply was received; any other value is shown as a request timeout.
            if (what == 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<Notice>() {
                }.getType();
                try {
                    notice = gson.fromJson(string, type);
                    if (notice == null) {
                        return;
                    }
                    if ("0".equals(notice.getStatu())) {
                        // With statu "0", a non-empty list replaces the shown items; an empty or
                        // missing list does not clear them and instead hides the list behind the
                        // empty text.
                        if (notice.getContent()!=null&&notice.getContent().getList()!=null&&notice.getContent().getList().size()>0){
                            list.clear();
                            list.addAll(notice.getContent().getList());
                            noticeAdapter.notifyDataSetChanged();
                            empty.setVisibility(View.GONE);
                            noticeRecyclerview.setVisibility(View.VISIBLE);
                        }else {
                            empty.setVisibility(View.VISIBLE);
                            noticeRecyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        // On an error status the list stays visible with whatever it held before,
                        // and the error text is toasted only if ErrorMsg returns non-empty text.
                        empty.setVisibility(View.GONE);
                        noticeRecyclerview.setVisibility(View.VISIBLE);
                        String s = ErrorMsg.getErrorMsg(notice.getErrCode(), notice.getMsg());
                        if (s != null && !"".equals(s)) {
                            toastUtil.showToast(mContext, s);
                        }
                    }
                } catch (Exception e) {
                    // A reply Gson cannot parse is only logged; the views keep their state.
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("DeviceConsumer/device/queryPnameAndMsisdn".equals(api)) {
            if (what == 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<CameraAndMsisdn>() {
                }.getType();
                try {
                    cameraAndMsisdn = gson.fromJson(string, type);
                    if (cameraAndMsisdn == null) {
                        return;
                    }
                    if ("0".equals(cameraAndMsisdn.getStatu())) {
                        if (cameraAndMsisdn.getContent()!=null&&cameraAndMsisdn.getContent().size()>0){
                            listCameras.clear();
                            listCameras.addAll(cameraAndMsisdn.getContent());
                            moreBtn.setVisibility(View.VISIBLE);

                        }else {
                            moreBtn.setVisibility(View.GONE);

                        }
                    } else {
                        moreBtn.setVisibility(View.GONE);
                        String s = ErrorMsg.getErrorMsg(cameraAndMsisdn.getErrCode(), cameraAndMsisdn.getMsg());
                        if (s != null && !"".equals(s)) {
                            toastUtil.showToast(mContext, s);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure here hides the filter button, so the popup can't open with
                    // stale or empty data.
                    moreBtn.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                moreBtn.setVisibility(View.GONE);
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }

        if ("DeviceConsumer/notice/readNotifi".equals(api)) {
            if (what == 0) {
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    // getString throws if "statu" is absent; that case falls to the catch and the
                    // new-notice state is left as is.
                    String statu=jsonObject.getString("statu");
                    if ("0".equals(statu)){
                        MainPresenter.getInstance().cancleNewNotice();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first; the next button tap builds a fresh popup that reflects the new
        // selectCamera.
        noticePopWin.dismiss();
        // position can exceed the list size if listCameras changed after the popup was built, so
        // it is checked first.
        if (listCameras!=null&&listCameras.size()>position) {
            // Starts as the old selection but is only used in the else branch, after being
            // replaced with the tapped camera's did.
            int cameraid=selectCamera;
            // Tapping the selected camera again clears the filter: with selectCamera 12 and did
            // 12, selectCamera becomes 0 and all notices are requeried; tapping did 7 instead
            // marks that row and queries camera 7.
            if (selectCamera == listCameras.get(position).getDid()) {
                selectCamera=0;
                isShowUserCount=true;
                queryNotification();
                // Only the rows currently laid out as children are reached, so the check icon is
                // hidden only on those rows.
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ImageView select_icon = parent.getChildAt(i).findViewById(R.id.select_icon);
                    select_icon.setVisibility(View.GONE);
                }
            } else {
                isShowUserCount=false;
                cameraid=listCameras.get(position).getDid();
                int childCount = parent.getChildCount();
                View child = view;
                for (int i = 0; i < childCount; i++) {
                    ImageView select_icon = parent.getChildAt(i).findViewById(R.id.select_icon);
                    select_icon.setVisibility(View.GONE);
                }
                ImageView select_icon = child.findViewById(R.id.select_icon);
                select_icon.setVisibility(View.VISIBLE);
                int localTimeOffset= DateUtil.getLocalTimeOffset();
                selectCamera=listCameras.get(position).getDid();
                deviceHttpService.queryNotification(cameraid, localTimeOffset);
            }
        }
    }
}
