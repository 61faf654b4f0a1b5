/*
 * Feeds a list view of promotion messages, each carrying a CustomMessageBean with an image, a
 * title, an end time and a detail URL, and lets rows be picked in an edit mode. getView binds a
 * row and shows a time header when a message is at least five minutes from the one above it. It
 * also attaches a fresh ItemClickListener that holds the row's message, holder and bean. Clicks
 * pass through the shared ClickFilterHook aspect, which may drop repeated taps; an accepted click
 * either toggles selection or opens UserAgreeActivity with the bean's detail URL. setIsSelectAll
 * and row clicks both keep selectCount in step with the selected flags and then call the
 * OnSelectChangeListener.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.UserAgreeActivity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class ActivityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty and is never replaced in this class, so callers fill and change it through
     * getData; it is the adapter's only data store.
     */
    private List<MessageInfo> list = new ArrayList<>();
    /**
     * Used only for the promotion end date line; the time header text comes from DateTimeUtil
     * instead.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Number of selected rows, set to the list size or zero by setIsSelectAll and moved by one on
     * each row click in edit mode; it is never recounted from the flags, so code that changes
     * flags through getData must keep it in step.
     */
    int selectCount = 0;

    /**
     * When true, rows show a select icon and a row click toggles selection instead of opening the
     * detail page.
     */
    boolean isEdit;

    public ActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    public int getSelectCount() {
        return selectCount;
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    /**
     * Reuses the recycled row's ViewHolder from its tag when one is given, otherwise inflates
     * item_custom_message_promotion and tags it; every view is rebound on each call because a
     * recycled row still shows the previous item's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_custom_message_promotion, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageInfo info = list.get(position);
        CustomMessageBean messageBean = info.getCustomMessageBean();
        try {
            // getMsgTime is in seconds, hence the 1000L to get milliseconds for Date; the two
            // returned strings fill the two halves of the time header.
            String[] sdfArray = DateTimeUtil.getActivityTimeFormatText(new Date(info.getMsgTime() * 1000L));
            // The header shows only when this message is at least 300 seconds from the one above:
            // times 1000 and 1250 give 250, so it is hidden; 1000 and 1400 give 400, so it is
            // shown. Math.abs makes the order of the two times irrelevant, and the first row
            // always shows its header.
            if (position > 0) {
                MessageInfo info2 = list.get(position - 1);
                if (info2 != null) {
                    long ts = Math.abs(info.getMsgTime() - info2.getMsgTime());
                    if (ts >= 5 * 60) {
                        holder.llTime.setVisibility(View.VISIBLE);
                        holder.tvTime1.setText(sdfArray[0]);
                        holder.tvTime2.setText(sdfArray[1]);
                    } else {
                        holder.llTime.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.llTime.setVisibility(View.VISIBLE);
                holder.tvTime1.setText(sdfArray[0]);
                holder.tvTime2.setText(sdfArray[1]);
            }
            // While loading, the image shows the text_color fill, and on failure the color_line
            // fill.
            Glide.with(context).load(messageBean.getImageUrl()).centerCrop().error(R.color.color_line).placeholder(R.color.text_color).into(holder.iv);
            // The bean's time is read as epoch milliseconds, formatted as MM/dd/yyyy and followed
            // by the promotion_end text.
            holder.tvTime.setText(sdf.format(Long.parseLong(messageBean.getTime())) + " " + context.getString(R.string.promotion_end));
        } catch (Exception e) {
            Timber.tag("TIM").d("后台返回的时间有问题");
            holder.tvTime.setText(messageBean.getTime());
        }
        holder.tvTitle.setText(messageBean.getTitle());
        // A new listener on each bind captures this row's message, holder and bean, so a recycled
        // row never acts on the item it showed before.
        holder.itemView.setOnClickListener(new ItemClickListener(this, info, holder, messageBean));
        // isEdit is read only at bind time, so after setEdit the list needs notifyDataSetChanged
        // before the icons appear or hide.
        if (isEdit) {
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        // The icon follows the message's own selected flag, which row clicks and setIsSelectAll
        // both set.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.btn_common_agree_select);
        } else {
            holder.ivSelect.setImageResource(R.drawable.btn_a9_normal);
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row so that rebinding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder {
        ImageView iv;
        TextView tvTime1;
        TextView tvTime2;
        TextView tvTime;
        TextView tvTitle;
        LinearLayout llTime;

        ImageView ivSelect;

        /**
         * The whole row, which takes the click listener.
         */
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ivSelect = itemView.findViewById(R.id.ivSelect);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTime1 = itemView.findViewById(R.id.tvTime1);
            tvTime2 = itemView.findViewById(R.id.tvTime2);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llTime = itemView.findViewById(R.id.llTime);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; rows change at their next getView.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Sets every message's flag, refreshes the rows, then sets selectCount to the list size or
     * zero before calling the listener, so the listener already sees the new count; with an empty
     * list, the count becomes zero either way.
     */
    public void setIsSelectAll(boolean isSelect) {

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(isSelect);
        }
        notifyDataSetChanged();
        if (isSelect) {
            selectCount = list.size();
        } else {
            selectCount = 0;
        }
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onChange();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<MessageInfo> getData(){
        return list;
    }

    /**
     * Called after each selection change made by a row click in edit mode or by setIsSelectAll.
     */
    public interface OnSelectChangeListener {
        void onChange();
    }

    /**
     * Read at click time, so a listener set after rows are bound still hears about their changes.
     */
    OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }


    // Item click listener whose clicks pass through the ClickFilterHook debounce advice.
    static class ItemClickListener implements View.OnClickListener {
             final ActivityAdapter adapter;
             final MessageInfo info;
             /**
              * The holder the row had when it was bound, used to switch the icon in place without
              * rebinding.
              */
             final ActivityAdapter.ViewHolder holder;
             final CustomMessageBean messageBean;
             ItemClickListener(ActivityAdapter activityAdapter, MessageInfo messageInfo, ActivityAdapter.ViewHolder viewHolder, CustomMessageBean customMessageBean) {
                    this.adapter = activityAdapter;
                    this.info = messageInfo;
                    this.holder = viewHolder;
                    this.messageBean = customMessageBean;
                     }
                     static {
                                preClinit();
                         }
                 
                         /**
                          * Builds, once per class load, the static join point that describes
                          * onClick; each click wraps it with its own arguments in onClick.
                          */
                         private static void preClinit() {

                                    Factory factory = new Factory("ActivityAdapter.java", ItemClickListener.class);
                        
                                    onClickJoinPoint = factory.makeSJP("method-execution",
                                                 factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.ActivityAdapter$ItemClickListener", "android.view.View", "v", "", "void"),
                                         122);
                         }
                             private static JoinPoint.StaticPart onClickJoinPoint;
                             
                                     /**
                                      * Runs the row's real action. In edit mode it flips the
                                      * message's flag, moves selectCount by one, swaps the icon in
                                      * place without notifyDataSetChanged, and then calls the
                                      * listener. Otherwise it logs the bean as JSON and starts
                                      * UserAgreeActivity with the bean's detail URL under the url
                                      * extra; NEW_TASK lets the start succeed even when the view's
                                      * context is not an Activity.
                                      */
                                     private static final void performClick(ItemClickListener clickListener, View v, JoinPoint joinPoint) {
                                            if (clickListener.adapter.isEdit) {
                                                        if (clickListener.info.isSelect()) {
                                                                       clickListener.adapter.selectCount--;
                                                                       clickListener.info.setSelect(false);
                                                                       clickListener.holder.ivSelect.setImageResource(R.drawable.btn_a9_normal);
                                                                } else {
                                                                clickListener.adapter.selectCount++;
                                                                   clickListener.info.setSelect(true);
                                                                    clickListener.holder.ivSelect.setImageResource(R.drawable.btn_common_agree_select);
                                                                 }
                                                        if (clickListener.adapter.onSelectChangeListener != null) {
                                                                     clickListener.adapter.onSelectChangeListener.onChange();
                                                             }
                                         
                                                 } else {
                                            Timber.tag("TIM").d("当前点击的Activity为: " + new Gson().toJson(clickListener.messageBean));
                                                 Intent intent = new Intent(v.getContext(), UserAgreeActivity.class);
                                                        intent.putExtra("url", clickListener.messageBean.getDetailUrl());
                                                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                       v.getContext().startActivity(intent);
                                                }
                                        }
                         
                                     /**
                                      * Decides whether this click runs. If onClick carries Except,
                                      * or the hook finds no view in the arguments, the click runs
                                      * at once. Otherwise the hook's stored last click time for
                                      * the view decides: with no time stored it is a first click,
                                      * so the time is stored and the click runs; a time that
                                      * canClick accepts is also replaced and the click runs; any
                                      * other time drops the click.
                                      */
                                     private static final void filterClick(ItemClickListener clickListener, View v, JoinPoint joinPoint, ClickFilterHook hook, ProceedingJoinPoint joinPoint1) {
                                            // Set just before performClick so that the catch block
                                            // can tell whether the click already ran and does not
                                            // run it a second time.
                                            boolean bodyStarted = false;
                                            try {
                                                        Signature signature = joinPoint1.getSignature();
                                                        Method method = null;
                                                        boolean hasExcept = false;
                                                        // Only a MethodSignature yields a Method; for any
                                                        // other signature, method stays null and the Except
                                                        // check is skipped.
                                                        if (signature instanceof MethodSignature) {
                                                                       method = ((MethodSignature) signature).getMethod();
                                                             }
                                                        if (method != null && method.isAnnotationPresent(Except.class)) {
                                                                       hasExcept = true;
                                                             }
                                                        if (hasExcept) {
                                                                   Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("方法名：%s", method.getName());
                                                                     Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("有注解的，放过");
                                                                     bodyStarted = true;
                                                                     performClick(clickListener, v, joinPoint1);
                                                                     return;
                                                                 }else {
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("没有注解");
                                                             }
                                                        // The arguments are those given to makeJP in
                                                        // onClick, a single View.
                                                        View view = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getViewFromArgs(hook , joinPoint1.getArgs());
                                                        if (view == null){
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("未知类型，直接继续");
                                                                     bodyStarted = true;
                                                                     performClick(clickListener,v,joinPoint1);
                                                                return;
                                                                 }
                                                        ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$logViewInfo(hook , view);
                                                        Long preClickTime = ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$getTimeLeack(hook , view);
                                                        if (preClickTime == null) {
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
                                                                      ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                                bodyStarted = true;
                                                                performClick(clickListener,v,joinPoint1);
                                                                return;
                                                                 }
                                                        // When canClick rejects the stored time, the method
                                                        // falls through with no action and the stored time
                                                        // is left as it was.
                                                        if (ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$canClick(hook , preClickTime)) {
                                                                Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("超过限定时间，直接执行");
                                                                   ClickFilterHook.ajc$inlineAccessMethod$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$setTime(hook , view);
                                                                    bodyStarted = true;
                                                                    performClick(clickListener,v,joinPoint1);
                                                           }
                                                 } catch (Throwable throwable) {
                                                        // A failure anywhere in the filtering still runs a
                                                        // click that had not started, so a fault in the hook
                                                        // does not lose the tap; a failure that comes from
                                                        // the click itself is not retried, and the
                                                        // fallback's own failure is only printed.
                                                        throwable.printStackTrace();
                                                       try {
                                                                if (!bodyStarted)
                                                                         performClick(clickListener,v,joinPoint1);
                                                        } catch (Throwable e2) {
                                                                e2.printStackTrace();
                                                         }
                                                       Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d(throwable);
                                                 }
                                         }
                         
                                     @Override
                                    public void onClick(View v) {
                                            // Builds a JoinPoint with this listener as both this
                                            // and target and v as the only argument, which is what
                                            // getViewFromArgs later reads.
                                            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
                                            ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
                                            // beforePoint runs on every click, even ones the
                                            // filter later drops; filterClick then uses the same
                                            // singleton aspect to decide whether performClick
                                            // happens.
                                            clickFilterHook.beforePoint(makeJP);
                                            filterClick(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
                                     }
             }
}
