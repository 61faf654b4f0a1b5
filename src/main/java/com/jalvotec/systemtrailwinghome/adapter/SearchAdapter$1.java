package com.jalvotec.systemtrailwinghome.adapter;

import android.view.View;

import com.jalvotec.systemtrailwinghome.entity.SearchResultEntity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

// Item click listener woven with ClickFilterHook, which filters repeated clicks.
class SearchAdapter$1 implements View.OnClickListener {
    /**
     * Entity and position are fixed when the row is bound. Every accepted click reports these
     * values.
     */
    final SearchResultEntity entity;
    final int position;
    final SearchAdapter searchAdapter;
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // The static join point must exist before the first onClick, because onClick builds its
        // runtime join point from it.
        initClickJoinPoints();
    }

    SearchAdapter$1(SearchAdapter searchAdapter, SearchResultEntity entity, int position) {
        this.searchAdapter = searchAdapter;
        this.entity = entity;
        this.position = position;
    }

    private static void initClickJoinPoints() {
        Factory factory = new Factory("SearchAdapter.java", SearchAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.SearchAdapter$1", "android.view.View", "v", "", "void"), 104);
    }

    /**
     * Decides whether a click reaches onClickBody. Methods annotated with Except always pass.
     * Clicks whose view cannot be taken from the arguments always pass. The first click on a view
     * records its time and passes. A later click passes only if canClick accepts the stored time,
     * and is otherwise dropped without any callback.
     */
    private static final void onClickAdvice(SearchAdapter$1 clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bodyCalled = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean annotated = method != null && method.isAnnotationPresent(Except.class);
                if (annotated) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyCalled = true;
                    onClickBody(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
            View clickedView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                bodyCalled = true;
                onClickBody(clickListener, view, proceedingJoinPoint);
            } else {
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, clickedView);
                Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, clickedView);
                if (lastTime == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    // The time is recorded before the body runs, so a second tap that arrives
                    // during the callback is measured from this click.
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickedView);
                    bodyCalled = true;
                    onClickBody(clickListener, view, proceedingJoinPoint);
                } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastTime)) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, clickedView);
                    bodyCalled = true;
                    onClickBody(clickListener, view, proceedingJoinPoint);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (!bodyCalled) {
                try {
                    onClickBody(clickListener, view, proceedingJoinPoint);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(e);
        }
    }

    /**
     * Does nothing when no listener has been set on the adapter. The joinPoint argument is not
     * used.
     */
    private static final void onClickBody(SearchAdapter$1 clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.searchAdapter.listener != null) {
            clickListener.searchAdapter.listener.onClick(clickListener.entity, clickListener.position);
        }
    }

    @Override
    public void onClick(View view) {
        // The runtime join point carries this listener as both this and target, with the clicked
        // view as its only argument. getViewFromArgs looks for the view among those arguments.
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        // beforePoint is called on every click, before the filtering decision is made.
        ClickFilterHook.aspectOf().beforePoint(point);
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }
}
