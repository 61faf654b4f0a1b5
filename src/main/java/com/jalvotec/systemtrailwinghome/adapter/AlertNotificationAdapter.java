/*
 * Binds a RecyclerView list of notification entries, each showing its info text, a formatted time
 * and a view-more button. Each bind attaches a fresh ViewMoreClickListener that holds the row's
 * bean. Clicks on the button go through the shared ClickFilterHook aspect, which may drop repeated
 * taps, and an accepted click is passed with the view and bean to the adapter's
 * OnViewMoreClickListener if one is set. The constructor keeps the list it is given, not a copy,
 * and getData returns that same list.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.QueryNotiByTypeBean;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class AlertNotificationAdapter extends RecyclerView.Adapter<AlertNotificationAdapter.ViewHolder> {
    private Context context;
    private List<QueryNotiByTypeBean> list;
    private LayoutInflater inflater;
    /**
     * Formats epoch milliseconds in the default locale and time zone; one instance is shared by
     * every bind.
     */
    private DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss" , Locale.getDefault());
    public AlertNotificationAdapter(Context context, List<QueryNotiByTypeBean> list) {
        this.context = context;
        // Kept as given, so outside changes to this list show only after a notify call on the
        // adapter.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alert_notification, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Receives the clicked view and the row's bean once the click gets past the hook's filter.
     */
    public interface OnViewMoreClickListener {
        void onClick(View v, QueryNotiByTypeBean bean);
    }

    /**
     * Read at click time, so a listener set after rows are bound still gets their clicks; with
     * none set, clicks do nothing.
     */
    OnViewMoreClickListener onViewMoreClickListener;

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QueryNotiByTypeBean bean = list.get(position);
        holder.tvContent.setText(bean.getInfo());
        // The raw time is set first, so the row still shows text when it cannot be parsed below.
        holder.tvTime.setText(bean.getTime());
        //处理时间
        try {
            // The time must be epoch milliseconds; a value like abc, or null, throws
            // NumberFormatException and leaves the raw text in place.
            Long timeL = Long.parseLong(bean.getTime());
            String timeS = sdf.format(new Date(timeL));
            holder.tvTime.setText(timeS);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
        // A new listener on each bind ties the button to this position's bean, so a recycled
        // holder never reports the bean it held before.
        holder.tvViewMore.setOnClickListener(new ViewMoreClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        // Null-safe, because the constructor stores whatever list is passed, including null.
        return (list == null) ? 0 : list.size();
    }

    public List<QueryNotiByTypeBean> getData() {
        return list;
    }

    /**
     * Holds the row's three text views, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent, tvTime, tvViewMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvViewMore = itemView.findViewById(R.id.tvViewMore);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);

        }
    }

    // "View more" click listener whose clicks pass through the ClickFilterHook debounce advice.
    static class ViewMoreClickListener implements View.OnClickListener {
             final AlertNotificationAdapter adapter;
             /**
              * The bean of the row at bind time, handed to the outer listener on click.
              */
             final QueryNotiByTypeBean bean;
             ViewMoreClickListener(AlertNotificationAdapter alertNotificationAdapter, QueryNotiByTypeBean queryNotiByTypeBean) {
                    this.adapter = alertNotificationAdapter;
                    this.bean = queryNotiByTypeBean;
                     }
                     static {
                                preClinit();
                        }
                 
                         /**
                          * Builds, once per class load, the static join point that describes
                          * onClick; each click wraps it with its own arguments.
                          */
                         private static void preClinit() {

                                    Factory factory = new Factory("AlertNotificationAdapter.java", ViewMoreClickListener.class);
                        
                                    onClickJoinPoint = factory.makeSJP("method-execution",
                                                 factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.AlertNotificationAdapter$ViewMoreClickListener", "android.view.View", "v", "", "void"),
                                         61);
                        }
                             private static JoinPoint.StaticPart onClickJoinPoint;
                             
                                     /**
                                      * Looks up the adapter's listener at click time and forwards
                                      * the view and bean; with no listener, the click has no
                                      * effect.
                                      */
                                     private static final void performClick(ViewMoreClickListener clickListener, View v, JoinPoint joinPoint) {
                                            if (clickListener.adapter.onViewMoreClickListener != null) {
                                                        clickListener.adapter.onViewMoreClickListener.onClick(v, clickListener.bean);
                                                }
                                         }
                         
                                     /**
                                      * Runs the click at once when onClick carries Except or when
                                      * no view is found in the arguments. Otherwise it asks the
                                      * hook for the view's last click time: with none stored, the
                                      * time is stored and the click runs; a time that canClick
                                      * accepts is replaced and the click runs; any other time
                                      * drops the click and leaves the stored time unchanged.
                                      */
                                     private static final void filterClick(ViewMoreClickListener clickListener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint joinPoint1) {
                                            // Marks that performClick has begun, so the catch
                                            // block runs the click only when the failure came
                                            // before it.
                                            boolean clickStarted = false;
                                            try {
                                                        Signature signature = joinPoint1.getSignature();
                                                        Method method = null;
                                                        boolean hasExcept = false;
                                                        // Only a MethodSignature yields a Method; otherwise
                                                        // method stays null and the Except check is skipped.
                                                        if (signature instanceof MethodSignature) {
                                                                       method = ((MethodSignature) signature).getMethod();
                                                             }
                                                        if (method != null && method.isAnnotationPresent(Except.class)) {
                                                                       hasExcept = true;
                                                            }
                                                        if (hasExcept) {
                                                                      Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                                                                       Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                                                                     clickStarted = true;
                                                                     performClick(clickListener, v, joinPoint1);
                                                                     return;
                                                                 } else {
                                                              Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                                                             }
                                                        // The arguments are those passed to makeJP in
                                                        // onClick, a single View.
                                                        View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook , joinPoint1.getArgs());
                                                         if (view == null){
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                                                                      clickStarted = true;
                                                                      performClick(clickListener, v, joinPoint1);
                                                                  return;
                                                           }
                                                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook , view);
                                                        Long preClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook , view);
                                                        if (preClickTime == null) {
                                                             Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                                                                      ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                                 clickStarted = true;
                                                                 performClick(clickListener, v, joinPoint1);
                                                                  return;
                                                                 }
                                                        // A rejected time falls through to the end with no
                                                        // call, which is how a repeated tap is dropped.
                                                        if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook , preClickTime)) {
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                                                                  ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                              clickStarted = true;
                                                              performClick(clickListener, v, joinPoint1);
                                                        }
                                                    } catch (Throwable throwable) {
                                                             // A failure during filtering still runs a click that
                                                             // had not started, and the fallback's own failure is
                                                             // only printed; a click that had already started is
                                                             // not repeated.
                                                             throwable.printStackTrace();
                                                             if (!clickStarted) {
                                                      try {
                                                                      performClick(clickListener, v, joinPoint1);
                                                               } catch (Throwable e2) {
                                                                     e2.printStackTrace();
                                                                }
                                                             }
                                                         // The original failure is logged under the hook's
                                                         // tag after any fallback click.
                                                         Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
                                             }
                                    }
                        
                                     @Override
                                    public void onClick(View v) {
                                            // The listener is both this and target, and v is the
                                            // only argument, which getViewFromArgs later finds.
                                            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
                                            ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                                            // beforePoint runs on every click before filtering,
                                            // even when the click is then dropped; filterClick
                                            // uses the same singleton aspect instance.
                                            clickFilterHook.beforePoint(makeJP);
                                            filterClick(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
                                        }
             }
}
