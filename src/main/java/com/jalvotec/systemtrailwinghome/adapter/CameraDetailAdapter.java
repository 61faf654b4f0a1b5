/*
 * Shows a list of SIM cards as RecyclerView rows, each with its ICCID, an optional point name, and
 * unbind, suspend, move-up and move-down buttons. Every bind gives each button a fresh listener
 * object that holds the adapter and that row's bind-time position. A click first builds an AspectJ
 * join point and passes it to ClickFilterHook, then a filter decides whether the row's action runs
 * at all. The unbind and suspend actions forward to callbacks registered on the adapter, while the
 * move actions hand a reordered copy of the list to OnSimCardPositionChangeListener and leave the
 * adapter's own list untouched.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * Adapter over a caller-supplied list. The click callbacks are optional fields that are read when
 * a click happens, not when a row is bound, so a setter call takes effect for rows that are
 * already on screen.
 */
public class CameraDetailAdapter extends RecyclerView.Adapter<CameraDetailAdapter.ViewHolder> {


    /**
     * Kept by reference, so getList and getItemCount see the caller's list itself. The move
     * listeners read its size and contents at click time.
     */
    List<SimCardBean> list;
    /**
     * This and the next two callbacks start as null. Each click body checks for null, so a click
     * with no callback registered does nothing.
     */
    OnUnBindClickListener onUnBindClickListener;
    OnSimCardPositionChangeListener onSimCardPositionChangeListener;
    OnSuspendCardClickListener onSuspendCardClickListener;


    /**
     * The inflater is created once from the context and reused by every onCreateViewHolder call.
     * The list is assigned, not copied, so the host must notify the adapter itself after it
     * changes that list.
     */
    public CameraDetailAdapter(List<SimCardBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<SimCardBean> getList() {
        return list;
    }

    private Context context;
    private LayoutInflater inflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's root layout params be resolved.
        View view = inflater.inflate(R.layout.item_camera_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so every visual state set here is reset on each bind. A state left
     * over from an earlier row could otherwise show through.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //显示
        final SimCardBean simCardBean = list.get(position);
        holder.tvSimCardId.setText(simCardBean.getIccid());
        // TextUtils.isEmpty treats null and "" alike. INVISIBLE rather than GONE keeps the row's
        // layout the same whether or not a point name exists.
        if (TextUtils.isEmpty(simCardBean.getPointname())) {
            holder.tvCameraName.setVisibility(View.INVISIBLE);
            holder.tvImei.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCameraName.setVisibility(View.VISIBLE);
            holder.tvImei.setVisibility(View.VISIBLE);
            // Only tvImei receives the point name. tvCameraName is just shown or hidden together
            // with it.
            holder.tvImei.setText(simCardBean.getPointname());
        }
        //设置监听
        holder.ivUnbind.setOnClickListener(new UnbindClickListener(this, position));
        holder.ivSuspendCard.setOnClickListener(new SuspendCardClickListener(this, position));

        // Both arrows are reset to their enabled images and state first. A recycled holder may
        // have been disabled at the top or bottom edge in its last bind.
        holder.ivUp.setImageResource(R.drawable.btn_d12_up2);
        holder.ivDown.setImageResource(R.drawable.btn_d12_down2);
        holder.ivUp.setEnabled(true);
        holder.ivDown.setEnabled(true);

        // The first row cannot move up. In a one-item list both this and the next check apply, so
        // both arrows end up disabled.
        if (position == 0) {
            holder.ivUp.setImageResource(R.drawable.btn_d12_up1);
            holder.ivUp.setEnabled(false);

        }
        // The last row cannot move down. An empty list never reaches onBindViewHolder, so size() -
        // 1 = -1 never matches a real position.
        if (position == list.size() - 1) {
            holder.ivDown.setImageResource(R.drawable.btn_d12_down1);
            holder.ivDown.setEnabled(false);
        }

        // Listeners are attached even to disabled arrows. The bounds checks in the move bodies
        // guard against a move past either end anyway.
        holder.ivDown.setOnClickListener(new MoveDownClickListener(this, position));

        holder.ivUp.setOnClickListener(new MoveUpClickListener(this, position));


    }

    @Override
    public int getItemCount() {
        // The row count follows the live list. Items added or removed by the caller only show up
        // after a notify call.
        return list.size();
    }

    /**
     * Caches each row's child views, so binding does not search the view tree again.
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

        /**
         * Each view is looked up once per holder, when RecyclerView creates it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cameraName = (TextView) itemView.findViewById(R.id.camera_name);
            tvSimCardId = itemView.findViewById(R.id.tvSimCardId);
            tvCameraName = itemView.findViewById(R.id.tvCameraName);
            tvImei = itemView.findViewById(R.id.tvImei);
            ivUnbind = itemView.findViewById(R.id.ivUnbind);

            ivUp = itemView.findViewById(R.id.ivUp);
            ivDown = itemView.findViewById(R.id.ivDown);
            ivSuspendCard = itemView.findViewById(R.id.ivSuspendCard);
        }
    }

    /**
     * Replaces any earlier unbind callback. Passing null turns unbind clicks into no-ops.
     */
    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    /**
     * The callback set here receives the swapped copy built by the move listeners.
     */
    public void setOnSimCardPositionChangeListener(OnSimCardPositionChangeListener onSimCardPositionChangeListener) {
        this.onSimCardPositionChangeListener = onSimCardPositionChangeListener;
    }

    public void setOnSuspendCardClickListener(OnSuspendCardClickListener onSuspendCardClickListener) {
        this.onSuspendCardClickListener = onSuspendCardClickListener;
    }

    /**
     * pos is the position the row had when it was last bound.
     */
    public interface OnUnBindClickListener {
        void onUnbind(View view, int pos);
    }

    /**
     * The list given here is a new ArrayList with two items swapped. Applying it and refreshing
     * the rows is the receiver's job.
     */
    public interface OnSimCardPositionChangeListener {
        void onChange(List<SimCardBean> list);
    }

    public interface OnSuspendCardClickListener {
        void onSuspendCard(View view, int pos);
    }

    /**
     * Unbind click handler. onClick builds the join point, runs ClickFilterHook's before hook,
     * then lets onClickAdvice decide whether onClickBody runs.
     */
    static class UnbindClickListener implements View.OnClickListener {

      /**
       * Built once in the static initializer and shared by every instance of this class. Each
       * click only creates a per-call join point from it.
       */
      private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;


      final int position;
      final CameraDetailAdapter adapter;

      static {
        initJoinPoints();
      }

      /**
       * Describes this class's onClick(View) as a method-execution signature, so the filter can
       * later fetch its Method and check its annotations.
       */
      private static void initJoinPoints() {
        Factory factory = new Factory("CameraDetailAdapter.java", UnbindClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
            factory.makeMethodSig("1", "onClick",
                "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$UnbindClickListener", "android.view.View", "v",
                "", "void"), 75);
      }

      UnbindClickListener(CameraDetailAdapter cameraDetailAdapter, int i) {
        this.adapter = cameraDetailAdapter;
        this.position = i;
      }
      @Override
      public void onClick(View view) {
        // This listener is both the this and target object, and the clicked view is the only
        // argument. The filter later reads that argument to find the view whose click times it
        // tracks.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // The before hook runs on every click, even one the filter later drops.
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
      }

      /**
       * The body runs in one of four cases: onClick carries the Except annotation, no view can be
       * found in the arguments, the view has no stored time yet, or canClick accepts the stored
       * value. In any other case the click is dropped without effect.
       */
      private static final void onClickAdvice(UnbindClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Set just before each body call. The catch block uses it to tell a failure in the filter
        // apart from a failure in the callback.
        boolean proceeded = false;
        try {
          Signature signature = proceedingJoinPoint.getSignature();
          // A MethodSignature with a resolvable Method that carries Except skips all throttling.
          // Without a method signature the annotation check is skipped and filtering goes on.
          if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if ((method != null && method.isAnnotationPresent(Except.class))) {
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
              proceeded = true;
              onClickBody(clickListener, view, proceedingJoinPoint);
              return;
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
          } else {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
          }
          // If ClickFilterHook cannot get a View from the join point's arguments, the click is let
          // through with no time check and no time recorded.
          View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
          if (targetView == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
            proceeded = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
            return;
          }
          // Logs details of the view, then fetches whatever time record ClickFilterHook keeps for
          // it.
          ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
          Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
          // A null record means this view has no earlier accepted click. The record is stored
          // before the body runs, so it stays in place even if the callback throws.
          if (timeLeack == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            proceeded = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            proceeded = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // Because proceeded is already true when the body starts, an exception thrown by the
          // callback itself is printed and logged but never delivered a second time.
          if (!proceeded) {
            try {
              onClickBody(clickListener, view, proceedingJoinPoint);
            } catch (Throwable th2) {
              th2.printStackTrace();
            }
          }
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
        }
      }

      /**
       * Forwards the bind-time position and the clicked view to the adapter's unbind callback, if
       * one is set.
       */
      private static final void onClickBody(UnbindClickListener clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.adapter.onUnBindClickListener != null) {
          clickListener.adapter.onUnBindClickListener.onUnbind(view, clickListener.position);
        }
      }
    }

    /**
     * Suspend click handler with the same filter flow as unbind. Only the callback it forwards to
     * differs.
     */
    static class SuspendCardClickListener implements View.OnClickListener {

      private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;


      final int position;
      final CameraDetailAdapter adapter;

      static {
        initJoinPoints();
      }

      /**
       * Builds this class's shared static part, describing its own onClick so the annotation
       * lookup finds the right method.
       */
      private static void initJoinPoints() {
        Factory factory = new Factory("CameraDetailAdapter.java", SuspendCardClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
            factory.makeMethodSig("1", "onClick",
                "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$SuspendCardClickListener", "android.view.View", "v",
                "", "void"), 84);
      }

      /**
       * Same four run cases as the unbind filter: Except annotation, no view in the arguments,
       * first recorded click, or canClick accepting the stored time. Anything else drops the
       * click.
       */
      private static final void onClickAdvice(SuspendCardClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        // Becomes true right before onClickBody is called on any path, which limits the fallback
        // below to failures in the filter alone.
        boolean bodyStarted = false;
        try {
          Signature signature = proceedingJoinPoint.getSignature();
          if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method != null && method.isAnnotationPresent(Except.class)) {
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
              bodyStarted = true;
              onClickBody(clickListener, view, proceedingJoinPoint);
              return;
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
          } else {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
          }
          // A null view here means the click runs without any throttling and without storing a
          // time.
          View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
          if (targetView == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
            return;
          }
          ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
          Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
          // The first accepted click on a view stores its time before the callback runs, so later
          // clicks on the same view are checked against it.
          if (timeLeack == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          }
        } catch (Throwable th) {
          // A failure inside the filter, before the body starts, falls back to running the body, so such
          // an error does not lose the click. A second failure is only printed.
          th.printStackTrace();
          if (!bodyStarted) {
            try {
              onClickBody(clickListener, view, proceedingJoinPoint);
            } catch (Throwable th2) {
              th2.printStackTrace();
            }
          }
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
        }
      }

      SuspendCardClickListener(CameraDetailAdapter cameraDetailAdapter, int i) {
        this.adapter = cameraDetailAdapter;
        this.position = i;
      }
      /**
       * Calls onSuspendCard with the view and bind-time position, but only when a callback has
       * been registered.
       */
      private static final void onClickBody(SuspendCardClickListener clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.adapter.onSuspendCardClickListener != null) {
          clickListener.adapter.onSuspendCardClickListener.onSuspendCard(view, clickListener.position);
        }
      }

      /**
       * Builds the per-click join point and passes it, along with the aspect instance, to the
       * filter.
       */
      @Override
      public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
      }
    }

    /**
     * Move-down click handler. It uses the same filter, and its body swaps this row with the next
     * one in a copy of the list.
     */
    static class MoveDownClickListener implements View.OnClickListener {

      private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;


      final int position;
      final CameraDetailAdapter adapter;

      static {
        initJoinPoints();
      }

      /**
       * Shares one static part across all move-down listeners, built once when the class is
       * loaded.
       */
      private static void initJoinPoints() {
        Factory factory = new Factory("CameraDetailAdapter.java", MoveDownClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
            factory.makeMethodSig("1", "onClick",
                "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$MoveDownClickListener", "android.view.View", "v",
                "", "void"), 112);
      }

      MoveDownClickListener(CameraDetailAdapter cameraDetailAdapter, int i) {
        this.adapter = cameraDetailAdapter;
        this.position = i;
      }
      @Override
      public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
      }

      /**
       * Same filter flow as the other handlers. Here the bodyStarted check sits inside the inner
       * try, which gives the same result: only a failure before the body started leads to one more
       * attempt.
       */
      private static final void onClickAdvice(MoveDownClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bodyStarted = false;
        try {
          Signature signature = proceedingJoinPoint.getSignature();
          if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method != null && method.isAnnotationPresent(Except.class)) {
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
              bodyStarted = true;
              onClickBody(clickListener, view, proceedingJoinPoint);
              return;
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
          } else {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
          }
          // If no view is found in the arguments, the move goes ahead without a time check.
          View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
          if (targetView == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
            return;
          }
          ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
          // A null record means first click: its time is stored, then the swap runs.
          Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
          if (timeLeack == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // A body that has already started is not re-run, so a failed swap or callback never
          // produces a second onChange.
          try {
            if (!bodyStarted)
              onClickBody(clickListener, view, proceedingJoinPoint);
          } catch (Throwable th2) {
            th2.printStackTrace();
          }
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
        }
      }

      /**
       * The bound is checked against the list's size at click time. With size 3, position 1 swaps
       * indices 1 and 2, and position 2 does nothing. The swap works on a copy, so without a
       * registered callback the result is discarded and the displayed order stays the same.
       */
      private static final void onClickBody(MoveDownClickListener clickListener, View view, JoinPoint joinPoint) {
        try {
          // Stops a move past the end, in case the arrow's disabled state was bypassed or the list
          // shrank after the bind.
          if (clickListener.position + 1 < clickListener.adapter.list.size()) {
            ArrayList arrayList = new ArrayList(clickListener.adapter.list);
            Collections.swap(arrayList, clickListener.position, clickListener.position + 1);
            if (clickListener.adapter.onSimCardPositionChangeListener != null) {
              clickListener.adapter.onSimCardPositionChangeListener.onChange(arrayList);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    /**
     * Move-up click handler with the same filter flow. Its body swaps this row with the previous
     * one in a copy of the list.
     */
    static class MoveUpClickListener implements View.OnClickListener {

      private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;


      final int position;
      final CameraDetailAdapter adapter;

      static {
        initJoinPoints();
      }

      /**
       * Describes this class's onClick for the annotation lookup, and is run once per class.
       */
      private static void initJoinPoints() {
        Factory factory = new Factory("CameraDetailAdapter.java", MoveUpClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
            factory.makeMethodSig("1", "onClick",
                "com.jalvotec.systemtrailwinghome.adapter.CameraDetailAdapter$MoveUpClickListener", "android.view.View", "v",
                "", "void"), 131);
      }

      /**
       * Filter identical to the move-down one. The body runs on the Except annotation, when no
       * view is found, on a first click, or when canClick allows it.
       */
      private static final void onClickAdvice(MoveUpClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean bodyStarted = false;
        try {
          Signature signature = proceedingJoinPoint.getSignature();
          if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method != null && method.isAnnotationPresent(Except.class)) {
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
              bodyStarted = true;
              onClickBody(clickListener, view, proceedingJoinPoint);
              return;
            }
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解", new Object[0]);
          } else {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
          }
          View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
          if (targetView == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
            return;
          }
          ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(clickFilterHook, targetView);
          Long timeLeack = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(clickFilterHook, targetView);
          // With no stored time the click counts as the first, so its time is saved before moving
          // the row up.
          if (timeLeack == null) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          } else if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(clickFilterHook, timeLeack)) {
            Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
            ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(clickFilterHook, targetView);
            bodyStarted = true;
            onClickBody(clickListener, view, proceedingJoinPoint);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // The fallback runs the body only if the filter failed before it started, and any second
          // error is just printed.
          try {
            if (!bodyStarted)
              onClickBody(clickListener, view, proceedingJoinPoint);
          } catch (Throwable th2) {
            th2.printStackTrace();
          }
          Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(th);
        }
      }

      MoveUpClickListener(CameraDetailAdapter cameraDetailAdapter, int i) {
        this.adapter = cameraDetailAdapter;
        this.position = i;
      }
      /**
       * Only the lower bound is checked. Position 0 does nothing, and position 2 swaps indices 2
       * and 1. If the list has shrunk since the bind so that the position is past its end,
       * Collections.swap throws, the catch prints it, and onChange is not called.
       */
      private static final void onClickBody(MoveUpClickListener clickListener, View view, JoinPoint joinPoint) {
        try {
          if (clickListener.position - 1 >= 0) {
            ArrayList arrayList = new ArrayList(clickListener.adapter.list);
            Collections.swap(arrayList, clickListener.position, clickListener.position - 1);
            if (clickListener.adapter.onSimCardPositionChangeListener != null) {
              clickListener.adapter.onSimCardPositionChangeListener.onChange(arrayList);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      /**
       * Every tap, whether accepted or dropped, first runs the aspect's before hook here.
       */
      @Override
      public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickFilterHook.aspectOf().beforePoint(joinPoint);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
      }
    }
}
