/*
 * Popup listing two album choices, gallery and camera, each with a title and an info text that
 * feed GalleryPopWinAdapter. Picking a row forwards the click to the current listener and then
 * closes the window. Clicking the root layout outside the list also closes it, but that click
 * first passes through ClickFilterHook's around advice, which can drop repeated clicks on the same
 * view based on the hook's stored click times. On API 24 and above, showAsDropDown sizes the
 * window to reach from the anchor's bottom down to the screen bottom.
 */
package com.jalvotec.systemtrailwinghome.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryPopWinAdapter;
import com.jalvotec.systemtrailwinghome.entity.GalleryPopWinData;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.RToString;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 选择相册类型-popwin
 *
 */
public class GalleryTypePopupWindow extends PopupWindow {
    /**
     * Static description of the root-click lambda, created by the static initializer so it exists
     * before any instance builds a join point from it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    private Context context;
    /**
     * Read at each item click, so setListener takes effect for later clicks; when it is null, a
     * selection only closes the window.
     */
    AdapterView.OnItemClickListener listener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryTypePopupWindow.java", GalleryTypePopupWindow.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$0", "com.jalvotec.systemtrailwinghome.customview.GalleryTypePopupWindow", "android.view.View", "v", "", "void"), 58);
    }

    public GalleryTypePopupWindow(Context context, AdapterView.OnItemClickListener listener) {
        super(context);
        this.context = context;
        setTouchable(true);
        // With a background drawable set below, outside-touchable and focusable let a touch
        // outside the window's bounds or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());//弹框背景设置为透明
        this.listener = listener;
        // initView needs the context assigned above to inflate the layout and build the adapter.
        initView();
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_gallery_popwin, null);
        // The root click builds a join point for this lambda, runs the hook's before step, and
        // passes the point to the around advice, which decides whether to dismiss.
        view.setOnClickListener(v -> {
            //即点击外部隐藏弹窗
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            ClickFilterHook.aspectOf().beforePoint(point);
            _lambda$initView$0_aroundBody1$advice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        });
        setContentView(view);
        ListView listView = view.findViewById(R.id.popwin_listview);
        // Rows come from initPopwinData, so position 0 is gallery and position 1 is camera in the
        // listener's callback.
        GalleryPopWinAdapter adapter = new GalleryPopWinAdapter(context, initPopwinData());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                // Dismiss runs after the listener even when the listener is null, so every
                // selection closes the popup.
                dismiss();
            }
        });
    }

    /**
     * The body the advice guards: closing the window.
     */
    private static final void _lambda$initView$0_aroundBody0(GalleryTypePopupWindow window, View view, JoinPoint point) {
        window.dismiss();
    }

    // ClickFilterHook 环绕通知：过滤重复点击
    private static final void _lambda$initView$0_aroundBody1$advice(GalleryTypePopupWindow window, View view,
            JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        // Marks that the body is about to run; the catch block uses it to avoid calling dismiss a
        // second time after a failure.
        boolean bodyStarted = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method marked @Except skips the time check and dismisses at once.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u65b9\u6cd5\u540d\uff1a%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                            .d("\u6709\u6ce8\u89e3\u7684\uff0c\u653e\u8fc7");
                    bodyStarted = true;
                    _lambda$initView$0_aroundBody0(window, view, proceedingPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u6ca1\u6709\u6ce8\u89e3");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u6ca1\u6709\u6ce8\u89e3");
            }
            // Pulls the View from the join point's arguments; when none is found, the click is let
            // through unfiltered.
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook,
                    proceedingPoint.getArgs());
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u672a\u77e5\u7c7b\u578b\uff0c\u76f4\u63a5\u7ee7\u7eed");
                bodyStarted = true;
                _lambda$initView$0_aroundBody0(window, view, proceedingPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook,
                    clickedView);
            Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook,
                    clickedView);
            // With no stored time for this view, one is recorded now and the click goes through.
            if (lastTime == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u7b2c\u4e00\u6b21\u70b9\u51fb\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                _lambda$initView$0_aroundBody0(window, view, proceedingPoint);
                return;
            }
            // A later click passes only if canClick accepts the stored time, and the time is then
            // refreshed. Otherwise neither happens and the click is ignored.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook,
                    lastTime)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                        .d("\u8d85\u8fc7\u9650\u5b9a\u65f6\u95f4\uff0c\u76f4\u63a5\u6267\u884c");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook,
                        clickedView);
                bodyStarted = true;
                _lambda$initView$0_aroundBody0(window, view, proceedingPoint);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A failure before the body still closes the window once, while a failure inside
            // dismiss itself is not retried. Errors are printed and logged, not rethrown.
            try {
                if (!bodyStarted)
                    _lambda$initView$0_aroundBody0(window, view, proceedingPoint);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG())
                    .d(e);
        }
    }

    /**
     * Builds the two rows from string resources through RToString; the order here fixes the item
     * positions the listener receives.
     */
    private List<GalleryPopWinData> initPopwinData() {
        List<GalleryPopWinData> mDatas = new ArrayList<>();
        mDatas.add(new GalleryPopWinData(RToString.RChangeToString(R.string.gallery_gallery), RToString.RChangeToString(R.string.gallery_galleryinfo)));
        mDatas.add(new GalleryPopWinData(RToString.RChangeToString(R.string.gallery_camera), RToString.RChangeToString(R.string.gallery_camerainfo)));
        return mDatas;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // For example, a screen height of 1920 px and an anchor bottom at 300 px on screen give a
        // height of 1620 px, filling down to the screen bottom. Below API 24 the height stays
        // WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
