/*
 * Shows one RecyclerView row per SimCardBean, with the ICCID, the point name when there is one,
 * and unbind and suspend buttons. The adapter holds the caller's list and two optional callbacks.
 * On each bind, every button gets a listener that remembers the row position. On click, that
 * listener builds an AspectJ join point and runs it through ClickFilterHook. The callback on the
 * adapter is only reached when the click is let through, so fast repeated clicks on the same view
 * are dropped.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SimCardBean;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class CameraDetailAdapter2 extends RecyclerView.Adapter<CameraDetailAdapter2.ViewHolder> {

    /**
     * The caller's list object is kept as passed, and binding and the item count read it directly,
     * so the list must be non-null and any change to it should be followed by an adapter notify
     * call.
     */
    private List<SimCardBean> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The inflater is created once from the given context and reused for every row that
     * onCreateViewHolder inflates.
     */
    public CameraDetailAdapter2(List<SimCardBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the same list object the adapter reads, so changes made through it show up on the
     * next bind or count.
     */
    public List<SimCardBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row the parent's layout params.
        View view = inflater.inflate(R.layout.item_camera_detail, parent, false);
        CameraDetailAdapter2.ViewHolder holder = new CameraDetailAdapter2.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // The position comes from RecyclerView and indexes straight into the list, so it is valid
        // only while the list and the adapter's count agree.
        SimCardBean simCardBean = list.get(position);
        holder.tvSimCardId.setText(simCardBean.getIccid());

        //如果SimCard中没有点位名称
        if(TextUtils.isEmpty(simCardBean.getPointname())){
            // INVISIBLE rather than GONE keeps the space of both views, so rows with and without a
            // point name keep the same layout. Only tvImei gets text; tvCameraName is just shown
            // or hidden.
            holder.tvCameraName.setVisibility(View.INVISIBLE);
            holder.tvImei.setVisibility(View.INVISIBLE);
        }else{
            holder.tvCameraName.setVisibility(View.VISIBLE);
            holder.tvImei.setVisibility(View.VISIBLE);
            holder.tvImei.setText(simCardBean.getPointname());
        }

        // The up and down arrows are hidden on every bind, whatever the data holds.
        holder.ivDown.setVisibility(View.INVISIBLE);
        holder.ivUp.setVisibility(View.INVISIBLE);

        // A new listener is set on each bind and replaces the one left on a recycled view. It
        // holds the position from this bind, and that value is what the callbacks receive.
        holder.ivUnbind.setOnClickListener(new UnbindClickListener(this, position));

        holder.ivSuspendCard.setOnClickListener(new SuspendCardClickListener(this, position));

        // Only a status of exactly 7 hides the suspend button; any other value shows it again,
        // which also resets a recycled row.
        if (simCardBean.getSimStatus() == 7) {
            holder.ivSuspendCard.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSuspendCard.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The count is read live from the list, so it follows any change made to the list object.
        return list.size();
    }

    /**
     * Holds the view lookups for one inflated row, so onBindViewHolder does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cameraName;
        TextView tvSimCardId;
        TextView tvCameraName;
        TextView tvImei;

        ImageView ivUnbind;
        ImageView ivUp;
        ImageView ivDown;

        ImageView ivSuspendCard;

        public ViewHolder(View view) {
            super(view);
            cameraName = view.findViewById(R.id.camera_name);
            tvSimCardId = view.findViewById(R.id.tvSimCardId);
            tvCameraName = view.findViewById(R.id.tvCameraName);
            tvImei = view.findViewById(R.id.tvImei);
            ivUnbind = view.findViewById(R.id.ivUnbind);
            ivUp= view.findViewById(R.id.ivUp);
            ivDown = view.findViewById(R.id.ivDown);
            ivSuspendCard = view.findViewById(R.id.ivSuspendCard);
        }
    }

    /**
     * Null until setOnUnBindClickListener is called; while it is null, an unbind click that passes
     * the filter does nothing.
     */
    OnUnBindClickListener onUnBindClickListener;


    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    /**
     * Gets the clicked view and the position stored when the row was last bound.
     */
    public interface OnUnBindClickListener {
        void onUnbind(View view, int position);
    }



    /**
     * Null until its setter is called; while it is null, suspend clicks that pass the filter do
     * nothing.
     */
    OnSuspendCardClickListener onSuspendCardClickListener;
    public void setOnSuspendCardClickListener(OnSuspendCardClickListener onSuspendCardClickListener) {
        this.onSuspendCardClickListener = onSuspendCardClickListener;
    }
    /**
     * Gets the clicked view and the position stored when the row was last bound.
     */
    public interface OnSuspendCardClickListener {
        void onSuspendCard(View view, int position);
    }

    /**
     * One instance exists per bound unbind button. It reads the adapter's callback at click time,
     * so a callback set after binding is still used.
     */
    static class UnbindClickListener implements View.OnClickListener {
        /**
         * Static part of the onClick execution join point, filled once by preClinit when the class
         * loads and shared by all instances.
         */
        private static JoinPoint.StaticPart tjp = null;

        final CameraDetailAdapter2 adapter;
        final int position;

        static {
            preClinit();
        }

        private static void preClinit() {
            Factory factory = new Factory("CameraDetailAdapter2.java", UnbindClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter2$UnbindClickListener", "android.view.View", "v", "", "void"), 76);
        }

        UnbindClickListener(CameraDetailAdapter2 adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * Click filter advice woven around onClick: runs the click body unless the view was clicked again too soon.
         */
        private static final void onClickAdvice(UnbindClickListener this_, View v, JoinPoint thisJoinPoint, ClickFilterHook
                clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            // Marks that onClickBody has been entered, so the catch block runs the body only when
            // the failure happened before that point.
            boolean bodyStarted = false;
            try {
                Method method = null;
                Signature sig = proceedingJoinPoint.getSignature();
                if (sig instanceof MethodSignature) {
                    method = ((MethodSignature) sig).getMethod();
                }
                // Looks for @Except on the onClick method itself; when it is present, the body
                // runs with no time check and no time is recorded.
                boolean isExcept = method != null && method.isAnnotationPresent(Except.class);

                //方法体添加了@Except 注解的，放过
                if (isExcept) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyStarted = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                } else {

                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }

                //方法体是带View参数的，检查参数
                View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
                // If no View is found among the join point's arguments, nothing can be timed, so
                // the click goes through unfiltered.
                if (view == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");

                    bodyStarted = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

                // Only logs the view; the time check follows.
                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);

                //只有view符合要求才会被监控
                Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);

                //第一次点击
                if (lastTime == null) {
                    // When no earlier time is stored for this view, the click time is recorded
                    // before the body runs, so the next click is measured from now.
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    bodyStarted = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

                //超过允许的时间差
                if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastTime)) {
                    // When canClick allows it, the stored time is refreshed first. When it does
                    // not, control leaves the try without calling the body and the stored time
                    // stays as it was, so the click is dropped.
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    bodyStarted = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

            } catch (Throwable throwable) {
                // If anything in the try throws before the body has started, the body is run from here
                // and its own failure is only printed; the first throwable is logged after that.
                throwable.printStackTrace();
                // When the body itself throws after bodyStarted was set, it is not run again; the
                // throwable is only printed and then logged.
                if (!bodyStarted) {
                    try {
                        onClickBody(this_, v, proceedingJoinPoint);
                    } catch (Throwable throwable1) {
                        throwable1.printStackTrace();
                    }
                }
                // The first throwable goes to the debug log only after the body retry, whether or
                // not that retry failed.
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
            }

        }


        /**
         * Reaches the adapter's unbind callback with the clicked view and the stored position; the
         * join point parameter is not read here.
         */
        private static final void onClickBody(UnbindClickListener this_, View view, JoinPoint joinPoint) {
            if (this_.adapter.onUnBindClickListener != null) {
                this_.adapter.onUnBindClickListener.onUnbind(view, this_.position);
            }
        }

        @Override
        public void onClick(View v) {
            // The listener is both this and target of the join point, and v is its only argument,
            // which is where getViewFromArgs finds the view. beforePoint is called before the
            // filter advice runs.
            JoinPoint thisJoinPoint = Factory.makeJP(tjp, this, this, v);
            ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
            clickFilterHook.beforePoint(thisJoinPoint);

            onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
        }
    }

    /**
     * Same click path as UnbindClickListener, but a click that passes reaches the adapter's
     * suspend callback.
     */
    static class SuspendCardClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart tjp = null;

        final CameraDetailAdapter2 adapter;
        final int position;

        static {
            preClinit();
        }

        private static void preClinit() {
            Factory factory = new Factory("CameraDetailAdapter2.java", SuspendCardClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter2$SuspendCardClickListener", "android.view.View", "v", "", "void"), 85);
        }

        SuspendCardClickListener(CameraDetailAdapter2 adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        /**
         * Click filter advice woven around onClick: runs the click body unless the view was clicked again too soon.
         */
        private static final void onClickAdvice(SuspendCardClickListener this_, View v, JoinPoint thisJoinPoint,
                                                ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            // Marks that onClickBody has been entered, so the catch block does not run it a second
            // time.
            boolean bodyRan = false;
            try {
                Method method = null;
                Signature sig = proceedingJoinPoint.getSignature();
                if (sig instanceof MethodSignature) {
                    method = ((MethodSignature) sig).getMethod();
                }
                boolean isExcept = method != null && method.isAnnotationPresent(Except.class);

                //方法体添加了@Except 注解的，放过
                if (isExcept) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                    bodyRan = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                } else {

                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                }

                //方法体是带View参数的，检查参数
                View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
                // With no View among the arguments there is nothing to time, so the suspend click
                // passes unfiltered.
                if (view == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");

                    bodyRan = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

                ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, view);

                //只有view符合要求才会被监控
                Long lastTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, view);

                //第一次点击
                if (lastTime == null) {
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    bodyRan = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

                //超过允许的时间差
                if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, lastTime)) {
                    // The stored time is refreshed before the body runs. If canClick returns
                    // false, the try ends with no call and the click is dropped.
                    Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                    ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, view);
                    bodyRan = true;
                    onClickBody(this_, v, proceedingJoinPoint);
                    return;
                }

            } catch (Throwable throwable) {
                // A throw in the try before the body started still leads to the body running here,
                // with its own failure only printed; the first throwable is logged afterwards.
                throwable.printStackTrace();
                // A throw from the body after bodyRan was set is only printed and logged here; the
                // body is not retried.
                if (!bodyRan) {
                    try {
                        onClickBody(this_, v, proceedingJoinPoint);
                    } catch (Throwable throwable1) {
                        throwable1.printStackTrace();
                    }
                }
                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
            }

        }


        /**
         * Reads the adapter's suspend callback at click time and passes the clicked view and the
         * stored position.
         */
        private static final void onClickBody(SuspendCardClickListener this_, View view, JoinPoint joinPoint) {
            if (this_.adapter.onSuspendCardClickListener != null) {
                this_.adapter.onSuspendCardClickListener.onSuspendCard(view, this_.position);
            }
        }

        @Override
        public void onClick(View v) {
            // Builds the join point with this listener as this and target and v as its single
            // argument, calls beforePoint, then hands the join point to the filter advice.
            JoinPoint thisJoinPoint = Factory.makeJP(tjp, this, this, v);
            ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
            clickFilterHook.beforePoint(thisJoinPoint);

            onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
        }
    }
}
