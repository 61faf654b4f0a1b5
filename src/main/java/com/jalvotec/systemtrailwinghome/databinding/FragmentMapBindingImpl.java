/*
 * Binds a Proxy handler from the map fragment to two image views, so that a tap on one calls
 * refreshLocation and a tap on the other calls move2Location, with each tap first passing through
 * a ClickFilterHook throttle. setClick stores the handler and sets a dirty bit. The rebind pass
 * executeBindings then reads the bits, creates or reuses one listener per view, points it at the
 * current handler and installs it. Each listener's onClick builds an AspectJ join point, calls the
 * hook's beforePoint, and then runs an inline around step that decides whether the handler runs.
 * The dirty-bit field is shared state, guarded by synchronizing on this.
 */
package com.jalvotec.systemtrailwinghome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The switch button is the only view found by its id. Index 3 matches the slot cast to
        // MapSwitchButton in the private constructor, while slots 0 to 2 are found through binding
        // tags.
        sViewsWithIds.put(R.id.msb,3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickRefreshLocationAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null. Each is created on the first rebind that has a non-null
     * handler, then kept and re-pointed on later rebinds instead of being replaced.
     */
    private OnClickListenerImpl1 mClickMove2LocationAndroidViewViewOnClickListener;

    public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root into a four-slot array: slot 0 is the root LinearLayout, slots 1
        // and 2 are the position and refresh image views, and slot 3 is the switch button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.jalvotec.systemtrailwinghome.customview.MapSwitchButton) bindings[3]
        );
        // Clearing the tags removes the binding markers that mapBindings relied on.
        this.ivPosition.setTag(null);
        this.ivRefresh.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, so the first executeBindings installs listeners,
        // which are null while no handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-layout bit. Assigning it instead of OR-ing drops any
                // pending click bit, which does no harm because executeBindings treats either bit
                // the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setClick, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the click variable, the same id that setClick passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows the variable was not taken. A value of
        // the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setClick((com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy Click) {
        // A null handler is accepted; the next rebind then gives both views a null listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setClick that runs during this
            // pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy Click = mClick;
        OnClickListenerImpl1 mClickMove2LocationAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl mClickRefreshLocationAndroidViewViewOnClickListener1 = null;

        // The mask 0x3 covers both the click bit and the full-rebind bit. For example, dirtyFlags
        // is 0x2 after the constructor and has 0x1 set after setClick, and both pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read click.refreshLocation(android.view.View)
                if (mClickRefreshLocationAndroidViewViewOnClickListener == null) {
                    mClickRefreshLocationAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself for a non-null handler and null otherwise.
                // Here Click is non-null, so the local receives the cached listener.
                mClickRefreshLocationAndroidViewViewOnClickListener1 = mClickRefreshLocationAndroidViewViewOnClickListener.setValue(Click);
                // read click::move2Location
                if (mClickMove2LocationAndroidViewViewOnClickListener == null) {
                    mClickMove2LocationAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                mClickMove2LocationAndroidViewViewOnClickListener1 = mClickMove2LocationAndroidViewViewOnClickListener.setValue(Click);
            }
        }
        // The listeners are set even when Click is null. In that case both locals are still null
        // and each view's click listener is replaced with null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPosition.setOnClickListener(mClickMove2LocationAndroidViewViewOnClickListener1);
            this.ivRefresh.setOnClickListener(mClickRefreshLocationAndroidViewViewOnClickListener1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Click
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener calls. Each rebind replaces it through setValue, and it keeps
         * the last value set.
         */
        private com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy value;
        /**
         * Becomes true once the handler call has started for the current tap. The catch block
         * reads it so that a failure after the call never runs the handler a second time.
         */
        private boolean proceeded;
        public OnClickListenerImpl setValue(com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Performs the actual tap action. It marks the tap as proceeded before calling
         * refreshLocation, so proceeded is already true even if refreshLocation throws.
         */
        private static final /* synthetic */ void onClick_aroundBody0(OnClickListenerImpl arg0, android.view.View arg1, JoinPoint arg2) {
            arg0.proceeded = true;
            arg0.value.refreshLocation(arg1);
        }
        private static final /* synthetic */ void onClick_aroundBody1$advice(OnClickListenerImpl arg0, android.view.View arg1, JoinPoint jP, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPoint) {
            // Reset on every tap so that a true value left by an earlier tap cannot suppress the
            // fallback call in the catch block.
            arg0.proceeded = false;
            try{
                Signature sg = joinPoint.getSignature();
                if (sg instanceof MethodSignature) {
                    MethodSignature methodSignature = (MethodSignature)sg;
                    Method method = methodSignature.getMethod();
                    // The method comes from the listener's own onClick signature, so the
                    // annotation check looks at onClick and not at refreshLocation.
                    boolean except = method != null && method.isAnnotationPresent(Except.class);
                    if (except) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                        return;
                    }else {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                    }
                }else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
                //用ProceedingJoinPoint截取到的view
                View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, joinPoint.getArgs());
                // getViewFromArgs receives the join point's arguments, whose single entry is the
                // tapped view passed to makeJP. When it returns null the tap is not throttled at
                // all.
                if (view == null) {
                    //找不到目标view
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                    onClick_aroundBody0(arg0,arg1, joinPoint);
                    return;
                }
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);
                // A null time means the hook holds no record for this view yet, so the first tap
                // always runs and records a time through setTime.
                Long aLang = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);
                if (aLang == null) {
                    //如果是null，说明第一次点击
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    onClick_aroundBody0(arg0,arg1, joinPoint);
                }else{
                    // When a time is stored, canClick decides. If it returns false the tap is
                    // dropped with no log and no handler call.
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, aLang)) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                        // The time is recorded before the handler call, so the throttle window
                        // starts even if the handler then throws.
                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                    }else{
                        //如果在限定时间内再次点击，则不处理
                    }
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
                //出现异常的时候，让程序执行下去
                if (!arg0.proceeded) {
                    try {
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                    } catch (Throwable throwable1) {
                        // A failure in the fallback call is printed and swallowed, so onClick does
                        // not throw back to the view.
                        throwable1.printStackTrace();
                    }
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
            }
        }

        static {
            Factory factory0 = new Factory("FragmentMapBindingImpl.java", OnClickListenerImpl.class);
            // The static part describes this listener class's public void onClick(View). It is
            // built once when the class loads and shared by every tap.
            ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.databinding.FragmentMapBindingImpl$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 132);
        }
        private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is both this and target of the join point, and the tapped view is its
            // only argument, which getViewFromArgs later reads.
            JoinPoint proxyPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
            // beforePoint runs ahead of the throttle logic on every tap, including taps that are
            // later dropped.
            aspectOf.beforePoint(proxyPoint);
            // The cast requires the join point returned by makeJP to be a ProceedingJoinPoint.
            onClick_aroundBody1$advice(this, arg0,proxyPoint, aspectOf,(ProceedingJoinPoint) proxyPoint);
        }
    }
    /**
     * Runs the same throttled flow as OnClickListenerImpl, but its action is move2Location and it
     * is installed on the position view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy value;
        private boolean proceeded;
        public OnClickListenerImpl1 setValue(com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.MapFragment.Proxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        private static final /* synthetic */ void onClick_aroundBody0(OnClickListenerImpl1 arg0, android.view.View arg1, JoinPoint arg2) {
            arg0.proceeded = true;
            // proceeded is set before move2Location for the same no-retry reason as in the refresh
            // listener.
            arg0.value.move2Location(arg1);
        }
        private static final /* synthetic */ void onClick_aroundBody1$advice(OnClickListenerImpl1 arg0, android.view.View arg1, JoinPoint jP, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinPoint) {
            arg0.proceeded = false;
            try{
                Signature sg = joinPoint.getSignature();
                if (sg instanceof MethodSignature) {
                    MethodSignature methodSignature = (MethodSignature)sg;
                    Method method = methodSignature.getMethod();
                    boolean except = method != null && method.isAnnotationPresent(Except.class);
                    if (except) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                        return;
                    }else {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                    }
                }else {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }
                //用ProceedingJoinPoint截取到的view
                View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, joinPoint.getArgs());
                if (view == null) {
                    //找不到目标view
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                    onClick_aroundBody0(arg0,arg1, joinPoint);
                    return;
                }
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);
                Long aLang = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);
                if (aLang == null) {
                    //如果是null，说明第一次点击
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    onClick_aroundBody0(arg0,arg1, joinPoint);
                }else{
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, aLang)) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                    }else{
                        //如果在限定时间内再次点击，则不处理
                    }
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
                //出现异常的时候，让程序执行下去
                try {
                    // Here the proceeded check sits inside the try, with the same effect: at most
                    // one handler call per tap.
                    if (!arg0.proceeded)
                        onClick_aroundBody0(arg0,arg1, joinPoint);
                } catch (Throwable throwable1) {
                    throwable1.printStackTrace();
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
            }
        }

        static {
            Factory factory0 = new Factory("FragmentMapBindingImpl.java", OnClickListenerImpl1.class);
            // Built once when this class loads, for this class's onClick, and kept separate from
            // the refresh listener's static part.
            ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.databinding.FragmentMapBindingImpl$OnClickListenerImpl1", "android.view.View", "arg0", "", "void"), 143);
        }
        private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
        @Override
        public void onClick(android.view.View arg0) {
            JoinPoint proxyPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            ClickFilterHook aspectOf = ClickFilterHook.aspectOf();
            aspectOf.beforePoint(proxyPoint);
            onClick_aroundBody1$advice(this, arg0,proxyPoint, aspectOf,(ProceedingJoinPoint) proxyPoint);
        }
    }
}
