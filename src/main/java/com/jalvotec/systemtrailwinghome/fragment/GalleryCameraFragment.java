/*
 * Lists the current user's system cameras from the local CameraService database, each with its
 * stored-picture count and the path of its first picture, in a pull-to-refresh list inside
 * GalleryManagerFragment. initData rebuilds the shared data list, and the adapter is notified
 * whenever the fragment is shown again, the header is pulled, or GalleryLocalCameraActivity
 * returns RESULT_OK for PITURE_CHANGE. Tapping a row stores its serial and coordinates in
 * GalleryManageCurrentCameraMsg and opens that activity. The title bar belongs to MainActivity, so
 * initTop sets it up again each time this fragment becomes visible. Tapping the title opens a
 * popup through a listener that uses ClickFilterHook to drop rapid repeat clicks.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.CustomTitleBar;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.GalleryLocalCameraActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.adapter.GalleryLoginLocalCameraAdapter;
import com.jalvotec.systemtrailwinghome.customview.GalleryTypePopupWindow;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.entity.CameraExtend;
import com.jalvotec.systemtrailwinghome.entity.GalleryManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class GalleryCameraFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private String TAG = "GalleryCameraFragment";
    private ListView listView;
    private GalleryLoginLocalCameraAdapter adapter;
    public static final int MODIFY_CAMERA_NAME = 1;

    /**
     * The adapter is built once on this same list object. initData clears and refills it in place,
     * so replacing the list after initView would leave the adapter showing the old one.
     */
    private List<CameraExtend> data;
    private Context mContext;
    private CameraService service;
    private LayoutInflater mInflater;
    private int uid;
    /**
     * Parent fragment cast in onCreateView; the title popup uses it to switch to the parent's home
     * child.
     */
    private GalleryManagerFragment fragment;
    private AbTitleBar mAbTitleBar;

    /**
     * 下拉刷新控件
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        // Inflated with a null parent, so the layout params that the root's XML declares are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_gallery_login_local_camera, null);
        mContext = getActivity();
        // The cast requires this fragment to be a child of a GalleryManagerFragment.
        fragment = (GalleryManagerFragment) getParentFragment();
        mInflater = inflater;
        //  初始化控件
        initTop();
        // initData must run before initView, because the adapter is created on data. On this first
        // call mAbPullToRefreshView is still null, so the refresh-finish step is skipped.
        initData();
        initView(view);
        return view;
    }


    private void initTop() {
        // mContext is cast to MainActivity, so this fragment only works hosted there. It
        // reconfigures that activity's title bar: left view and right icon hidden, down-arrow
        // image shown.
        MainActivity activity = (MainActivity) mContext;
        CustomTitleBar titleBar = activity.getTitleBar2();
        titleBar.setTitleText(R.string.gallery_camera);
        titleBar.getRlLeftView().setVisibility(View.GONE);
        titleBar.getIvTitleRight().setVisibility(View.GONE);
        titleBar.getIvTitle().setVisibility(View.VISIBLE);
        titleBar.getIvTitle().setImageResource(R.drawable.btn_down);

        // The title click goes through TitleClickListener, which drops rapid repeat clicks.
        titleBar.getTvTitle().setOnClickListener(new TitleClickListener(this));
    }


    /**
     * A new popup is built on each call. Position 0 switches the parent to its home fragment; any
     * other position only restores this fragment's title bar.
     */
    final void showTitleBarPopWin() {
        GalleryTypePopupWindow window = new GalleryTypePopupWindow(getContext(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {// 首页
                    fragment.switchFragment(GalleryCameraFragment.this, fragment.home);
                } else { // 摄像头
                    initTop();
                }
            }
        });
        window.showAsDropDown(((MainActivity) mContext).getTitleBar2(), 0, 0);
    }


    private void initView(View view) {
        mAbPullToRefreshView = (AbPullToRefreshView) view.findViewById(R.id.mPullRefreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        // Only header refresh is used; load-more is off and its footer is hidden.
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.getFooterView().setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new GalleryLoginLocalCameraAdapter(mContext, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        // Created on first use and reused after that; clear() empties it without replacing the
        // object the adapter holds.
        if (data == null) {
            data = new ArrayList<CameraExtend>();
        }
        data.clear();
        service = CameraService.getInstance(mContext);
        // The user id from MyPreference limits the query to that user's system cameras.
        uid = MyPreference.getInstance(mContext).getUserID();
        // 获取系统摄像头列表
        List<Camera> systemCameras = service.findAllSystemCamera(uid);
        // A null or empty query result leaves data empty, and the list then shows no rows.
        if ((systemCameras != null) && (systemCameras.size() > 0)) {
            for (int i = 0; i < systemCameras.size(); i++) {
                // Each Camera's fields are copied into a CameraExtend, then picture info is looked
                // up by serial. For example, a camera with 3 stored images gets size 3 and the
                // path of the image at index 0; one with none gets size 0 and no path.
                CameraExtend cameraExtend = new CameraExtend();
                cameraExtend.setId(systemCameras.get(i).getId());
                cameraExtend.setPhoneNumber(systemCameras.get(i).getPhoneNumber());
                cameraExtend.setNickName(systemCameras.get(i).getNickName());
                cameraExtend.setLatitude(systemCameras.get(i).getLatitude());
                cameraExtend.setLongitude(systemCameras.get(i).getLongitude());
                cameraExtend.setSerial(systemCameras.get(i).getSerial());
                cameraExtend.setUid(systemCameras.get(i).getUid());
                cameraExtend.setSysOrLocal(systemCameras.get(i).getSysOrLocal());
                cameraExtend.setUflag(systemCameras.get(i).getUflag());
                cameraExtend.setMid(systemCameras.get(i).getMid());
                List<HxgalleryImage> pictures = service.findCameraImage(systemCameras.get(i).getSerial());
                if ((pictures != null) && (pictures.size() > 0)) {
                    cameraExtend.setCameraPictureSize(pictures.size());
                    cameraExtend.setImagePath(pictures.get(0).getImagePath());
                } else {
                    cameraExtend.setCameraPictureSize(0);
                }
                data.add(cameraExtend);
            }
        }

        // Ends the header-refresh animation after a pull; the check skips it on the first call
        // from onCreateView.
        if (mAbPullToRefreshView != null) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions outside data are ignored.
        if (position >= 0 && position < data.size()) {
            String serial = data.get(position).getSerial();
            // The selection is kept in the GalleryManageCurrentCameraMsg singleton, and title,
            // latitude and longitude are also passed to the activity as extras.
            GalleryManageCurrentCameraMsg.getInstance().setSerial(serial);
            GalleryManageCurrentCameraMsg.getInstance().setLatitude(data.get(position).getLatitude());
            GalleryManageCurrentCameraMsg.getInstance().setLongitude(data.get(position).getLongitude());
            Intent intent = new Intent(getActivity(), GalleryLocalCameraActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", data.get(position).getNickName());
            bundle.putString("latitude", data.get(position).getLatitude());
            bundle.putString("longitude", data.get(position).getLongitude());
            intent.putExtras(bundle);
            // Started from the fragment, so the reply reaches this fragment's onActivityResult
            // with PITURE_CHANGE.
            startActivityForResult(intent, PITURE_CHANGE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the title bar is reset because it belongs to MainActivity rather than
        // this fragment, and the list is reloaded from the database.
        if (!hidden) {
            initTop();
            initData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Reloads from the database; initData also ends the header refresh.
        initData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Request code for GalleryLocalCameraActivity; only a RESULT_OK reply to it triggers a reload.
     */
    private static final int PITURE_CHANGE = 3;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PITURE_CHANGE && resultCode == Activity.RESULT_OK) {
            initData();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Title click listener, woven with ClickFilterHook so that repeated clicks within
     * the hook's time limit are dropped unless onClick carries @Except.
     */
    static class TitleClickListener implements View.OnClickListener {
        /**
         * Static description of onClick's execution, built once in the static initializer before
         * any click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final GalleryCameraFragment fragment;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            // Records onClick's signature (modifier 1, which is public, one View parameter named
            // v, void return) for the join point made on each click.
            Factory factory = new Factory("GalleryCameraFragment.java", TitleClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.fragment.GalleryCameraFragment$TitleClickListener",
                    "android.view.View", "v", "", "void"), 101);
        }

        private static final void onClick_aroundBody1$advice(TitleClickListener listener, View view, JoinPoint point,
                ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            boolean proceeded = false;
            try {
                Signature signature = proceedingPoint.getSignature();
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    // methods annotated with @Except are never filtered
                    if (method != null && method.isAnnotationPresent(Except.class)) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                                .d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                                .d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
                        proceeded = true;
                        onClick_aroundBody0(listener, view, proceedingPoint);
                        return;
                    }
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6ca1\u6709\u6ce8\u89e3");
                } else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6ca1\u6709\u6ce8\u89e3");
                }
                // The view whose click time is tracked is taken from the join point's arguments,
                // which hold the View passed to onClick.
                View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                        proceedingPoint.getArgs());
                if (clickedView == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
                    proceeded = true;
                    onClick_aroundBody0(listener, view, proceedingPoint);
                    return;
                }
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                        clickedView);
                Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                        clickedView);
                // A null time means this view has no stored click yet.
                if (lastTime == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                            clickedView);
                    proceeded = true;
                    onClick_aroundBody0(listener, view, proceedingPoint);
                    return;
                }
                // When canClick is false the method ends without running the click, which is how a
                // repeat is dropped.
                if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                        lastTime)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                            clickedView);
                    proceeded = true;
                    onClick_aroundBody0(listener, view, proceedingPoint);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A failure inside the filter falls back to running the click, unless it already
                // ran.
                if (!proceeded) {
                    try {
                        onClick_aroundBody0(listener, view, proceedingPoint);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d(e);
            }
        }

        TitleClickListener(GalleryCameraFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The real click body: open the title popup.
         */
        private static final void onClick_aroundBody0(TitleClickListener listener, View view, JoinPoint point) {
            listener.fragment.showTitleBarPopWin();
        }

        @Override
        public void onClick(View view) {
            // Each click builds a join point, calls the aspect's before advice, then passes
            // control to the around advice, which decides whether onClick_aroundBody0 runs.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            ClickFilterHook.aspectOf().beforePoint(point);
            onClick_aroundBody1$advice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }
    }
}
