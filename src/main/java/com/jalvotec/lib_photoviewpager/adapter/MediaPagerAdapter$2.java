package com.jalvotec.lib_photoviewpager.adapter;

import android.view.View;

import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//返回事件
class MediaPagerAdapter$2 implements View.OnClickListener {
    /**
     * Back button listener. onClick passes through ClickFilterHook, which decides whether the
     * click body runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final MediaPagerAdapter adapter;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point once per class. It describes onClick(View) for the hook.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MediaPagerAdapter.java", MediaPagerAdapter$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jalvotec.lib_photoviewpager.adapter.MediaPagerAdapter$2",
                        "android.view.View", "v", "", "void"), 111);
    }

    MediaPagerAdapter$2(MediaPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The click body forwards to the adapter's listener only when one is set.
     */
    static final void onClick_aroundBody0(MediaPagerAdapter$2 listener, View v, JoinPoint point) {
        if (listener.adapter.onClickListener != null)
            listener.adapter.onClickListener.onClick(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        ClickFilterHook.aspectOf().beforePoint(point);
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        // This order must match what the closure's run unpacks: listener, view, join point.
        Object[] state = new Object[]{this, v, point};
        hook.onViewClicked((new MediaPagerAdapter$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
    }
}
