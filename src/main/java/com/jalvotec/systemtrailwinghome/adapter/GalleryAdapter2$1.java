package com.jalvotec.systemtrailwinghome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Tap handler for one gallery cell. Every click passes the ClickFilterHook checks before reaching
 * onClick_aroundBody0.
 */
class GalleryAdapter2$1 implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the static initializer and shared by all
     * instances when each click's join point is made.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GalleryAdapter2 adapter;
    final BaseViewHolder holder;
    final HxgalleryImage item;
    final ImageView select;

    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryAdapter2.java", GalleryAdapter2$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter2$1", "android.view.View", "v", "", "void"), 107);
    }

    static {
        ajc$preClinit();
    }

    GalleryAdapter2$1(GalleryAdapter2 galleryAdapter2, HxgalleryImage hxgalleryImage, ImageView imageView, BaseViewHolder baseViewHolder) {
        this.adapter = galleryAdapter2;
        this.item = hxgalleryImage;
        this.select = imageView;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // beforePoint runs on every click, including clicks the interval check later drops.
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling woven in by ClickFilterHook: runs the click unless it repeats too fast.
    private static final void onClick_aroundBody1$advice(GalleryAdapter2$1 galleryAdapter2$1, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        Signature signature;
        boolean bodyStarted = false;
        try {
            signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean hasExcept = false;
                // If onClick carries @Except, it skips the interval check entirely.
                if (method != null && method.isAnnotationPresent(Except.class)) {
                    hasExcept = true;
                }
                if (hasExcept) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClick_aroundBody0(galleryAdapter2$1, view, proceedingJoinPoint);
                    return;
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            } else {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            }
            // If no View can be taken from the arguments, the click runs without the interval
            // check.
            View viewFromArgs = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            if (viewFromArgs == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyStarted = true;
                onClick_aroundBody0(galleryAdapter2$1, view, proceedingJoinPoint);
                return;
            }
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, viewFromArgs);
            Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, viewFromArgs);
            // A null value means no click has been recorded for this view yet.
            if (timeLeack == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                // The time is recorded before the body runs, so the interval starts even if the
                // body throws.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
                bodyStarted = true;
                onClick_aroundBody0(galleryAdapter2$1, view, proceedingJoinPoint);
            } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, viewFromArgs);
                bodyStarted = true;
                onClick_aroundBody0(galleryAdapter2$1, view, proceedingJoinPoint);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (!bodyStarted) {
                try {
                    onClick_aroundBody0(galleryAdapter2$1, view, proceedingJoinPoint);
                } catch (Throwable innerThrowable) {
                    innerThrowable.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
        }
    }

    /**
     * The click body: it toggles selection or opens the item.
     */
    private static final void onClick_aroundBody0(GalleryAdapter2$1 galleryAdapter2$1, View view, JoinPoint joinPoint) {
        // In selection mode the tap only toggles the path and notifies the listener. Nothing is
        // posted to the handler.
        if (galleryAdapter2$1.adapter.isSelsec) {
            if (galleryAdapter2$1.adapter.mSelectedImage.contains(galleryAdapter2$1.item.getImagePath())) {
                galleryAdapter2$1.adapter.mSelectedImage.remove(galleryAdapter2$1.item.getImagePath());
                galleryAdapter2$1.select.setImageResource(R.drawable.btn_a9_normal);
            } else {
                galleryAdapter2$1.adapter.mSelectedImage.add(galleryAdapter2$1.item.getImagePath());
                galleryAdapter2$1.select.setVisibility(View.VISIBLE);
                galleryAdapter2$1.select.setImageResource(R.drawable.btn_common_agree_select);
            }
            if (galleryAdapter2$1.adapter.onSelectChangeListener != null) {
                galleryAdapter2$1.adapter.onSelectChangeListener.onSelect();
                return;
            }
            return;
        }
        // The message has what = IMAGE_CLICK_INTO, arg1 = the adapter position at click time and
        // obj = the item. The position can be NO_POSITION (-1) if the cell is no longer bound to
        // data.
        galleryAdapter2$1.adapter.handler.obtainMessage(GalleryAdapter2.IMAGE_CLICK_INTO, galleryAdapter2$1.holder.getAdapterPosition(), 0, galleryAdapter2$1.item).sendToTarget();
    }
}
