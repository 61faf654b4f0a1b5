/*
 * Renders mixed search results in a RecyclerView: section titles, footers, promotion hits and
 * chat-message hits, chosen by each entity's item type. Promotion rows show a highlighted title
 * and send time from a CustomMessageBean. Chat rows show the sender, highlighted message text and
 * time from an IM message, then swap the sender ID for a nickname fetched asynchronously from the
 * IM SDK. Each row's click goes through ItemClickListener, which runs ClickFilterHook's before
 * advice and its repeat-click filter, and only then hands the entity and position to the
 * OnItemClickListener.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SearchResultEntity;
import com.jalvotec.systemtrailwinghome.util.ClickFilterHook;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SearchResultEntity> list;
    /**
     * Search term to highlight in promotion titles and chat text; it stays empty until setWord is
     * called.
     */
    private String word = "";

    /**
     * Chat avatar fallbacks: the first for messages sent by the signed-in user, the second for
     * everyone else.
     */
    private int userDefaultIcon = R.drawable.icon_h5_user;
    private int saleDefaultIcon = R.drawable.icon_g5_sales;

    /**
     * Read once when the adapter is built; invokeChat compares it with each message's sender to
     * pick the avatar fallback.
     */
    String userId = MyPreference.getInstance().getUserName();
    private Gson gson;

    public SearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        gson = new Gson();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.list == null) {
            return super.getItemViewType(position);
        } else {
            // The entity's own item type becomes the view type, so it must be 0 to 3 to get a
            // holder from onCreateViewHolder.
            int type = this.list.get(position).getItemType();
            return type;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // 0: 标题, 1: 底部, 2: 推广内容, 3: 聊天内容
        switch (viewType) {
            case 0: {
                vh = new HeaderViewHolder(this.inflater.inflate(R.layout.item_search_title, parent, false));
            }
            break;
            case 1: {
                vh = new FootViewHolder(this.inflater.inflate(R.layout.item_search_foot, parent, false));
            }
            break;
            case 2: {
                vh = new ContentViewHolder(this.inflater.inflate(R.layout.item_search_content, parent, false));
            }
            break;
            // Types 2 and 3 share one layout and holder class; the bind step decides which fields
            // are shown.
            case 3: {
                vh = new ContentViewHolder(this.inflater.inflate(R.layout.item_search_content, parent, false));
            }
            break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultEntity data = this.list.get(position);
        // The listener captures this row's entity and bind-time position. It forwards them to the
        // OnItemClickListener set through setListener, subject to the click filtering in
        // ItemClickListener.
        holder.itemView.setOnClickListener(new ItemClickListener(this, data, position));
        // Each holder was created for the same item type, so the casts below match the holder's
        // class.
        switch (data.getItemType()) {
            case 0: {
                HeaderViewHolder temp = (HeaderViewHolder) holder;
                temp.tv.setText(data.getContent());
            }
            break;
            case 1: {
                FootViewHolder temp = (FootViewHolder) holder;
                temp.tv.setText(data.getContent());
            }
            case 2: {
                if (holder instanceof ContentViewHolder) {
                    invokePromotion((ContentViewHolder) holder, data);
                }
            }
            break;
            case 3: {
                if (holder instanceof ContentViewHolder) {
                    invokeChat((ContentViewHolder) holder, data);
                }
            }
            break;
        }
    }

    private void invokePromotion(ContentViewHolder holder, SearchResultEntity data) {
        // Holders are shared between types 2 and 3 and get reused, so each bind sets visibility
        // explicitly; promotion rows hide the remark line.
        holder.tvRemark.setVisibility(View.GONE);
        holder.tvTime.setVisibility(View.VISIBLE);
        // For type 2 the entity's data must be a CustomMessageBean; for type 3, in invokeChat, it
        // must be an IM message.
        CustomMessageBean message = (CustomMessageBean) data.getData();
        holder.tvName.setText(StringUtils.highLightString(message.getTitle(), word, ContextCompat.getColor(context, R.color.text_color_four)));
        holder.ivIcon.setImageResource(R.drawable.icon_g1_promotion);
        // The send time is in seconds. The 1000L makes the multiplication long, so a value such as
        // 3,000,000 seconds becomes 3,000,000,000 ms instead of overflowing int.
        holder.tvTime.setText(DateUtil.dateToStr(new Date(message.getSendTime() * 1000L)));
    }

    private void invokeChat(ContentViewHolder holder, SearchResultEntity data) {
        V2TIMMessage message = (V2TIMMessage) data.getData();

        holder.tvRemark.setVisibility(View.VISIBLE);
        holder.tvTime.setVisibility(View.VISIBLE);
        // The sender ID is shown first, so the row has a name even if the nickname lookup fails or
        // never returns.
        holder.tvName.setText(message.getSender());
        // Tagging the label with this message lets the callback compare identities and notice that
        // a recycled holder has since been bound to another message.
        holder.tvName.setTag(message);
        holder.tvTime.setText(DateUtil.dateToStr(new Date(message.getTimestamp() * 1000L)));

        final ArrayList<String> users = new ArrayList<>();
        users.add(message.getSender());
        // The lookup is asynchronous and runs on every bind, so scrolling back to a row asks the
        // SDK again.
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        // An empty result leaves the sender ID in place.
                        if (v2TIMUserFullInfos.size() > 0) {
                            String nickName = v2TIMUserFullInfos.get(0).getNickName();
                            if (!TextUtils.isEmpty(nickName)) {
                                // The nickname is applied only when the returned profile's ID
                                // matches this message's sender, and only when the nickname is
                                // non-empty, and only while the row still shows this message.
                                // Otherwise the sender ID stays.
                                if (holder.tvName.getTag() == message
                                        && message.getSender().equals(v2TIMUserFullInfos.get(0).getUserID())) {
                                    holder.tvName.setText(nickName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                }
        );
        // getTextElem is read without a check, so a type 3 entity must wrap a text message.
        holder.tvRemark.setText(StringUtils.highLightString(message.getTextElem().getText(), word, ContextCompat.getColor(context, R.color.text_color_four)));

        // Messages whose sender equals the stored user name get the user icon; all others get the
        // sales icon. The chosen icon is shown while loading and on error.
        int defaultIcon = userId.equals(message.getSender()) ? userDefaultIcon : saleDefaultIcon;
        Glide.with(context).load(message.getFaceUrl())
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    /**
     * Returns the live list, not a copy; callers fill it and must then notify the adapter
     * themselves.
     */
    public List<SearchResultEntity> getData() {
        return list;
    }

    /**
     * Only stores the term; rows bound before this call keep their old highlighting until they are
     * bound again.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        HeaderViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        FootViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvRemark;
        private TextView tvTime;

        ContentViewHolder(View v) {
            super(v);
            this.ivIcon = (ImageView) v.findViewById(R.id.ivIcon);
            this.tvName = (TextView) v.findViewById(R.id.tvName);
            this.tvRemark = (TextView) v.findViewById(R.id.tvRemark);
            this.tvTime = (TextView) v.findViewById(R.id.tvTime);
        }
    }

    /**
     * Read at click time by onClickBody; while it is null, clicks that pass the filter do nothing.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(SearchResultEntity message, int i);
    }


    // Item click listener woven with ClickFilterHook, which filters repeated clicks.
    static class ItemClickListener implements View.OnClickListener {
        /**
         * Captured at bind time: the row's entity, its position at that moment, and the adapter,
         * whose listener is read only when the click is delivered, so a later setListener still
         * takes effect.
         */
        final SearchResultEntity entity;
        final int position;
        final SearchAdapter searchAdapter;
        /**
         * Static description of this class's onClick(View) execution, built once when the class
         * loads; each click wraps it in a new join point.
         */
        private static JoinPoint.StaticPart clickJoinPoint;

        static {
            initClickJoinPoints();
        }

        ItemClickListener(SearchAdapter searchAdapter, SearchResultEntity entity, int position) {
            this.searchAdapter = searchAdapter;
            this.entity = entity;
            this.position = position;
        }

        private static void initClickJoinPoints() {
            Factory factory = new Factory("SearchAdapter.java", ItemClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalvotec.systemtrailwinghome.adapter.SearchAdapter$ItemClickListener", "android.view.View", "v", "", "void"), 104);
        }

        /**
         * Repeat-click filter around onClickBody. A method carrying the Except annotation always
         * runs; otherwise the view is taken from the join point's arguments, and if none is found
         * the body runs. For a found view, the first click records its time and runs; a later
         * click runs, and records the time again, only when canClick accepts the stored time.
         */
        private static final void onClickAdvice(ItemClickListener clickListener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
            // Records whether onClickBody has started, so a failure inside the filter still
            // delivers the click from the catch block, while a failure inside the body is not
            // retried.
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
                    // A null time means this view has no recorded click yet.
                    if (lastTime == null) {
                        Timber.tag(ClickFilterHook.ajc$inlineAccessFieldGet$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$com_jalvotec_systemtrailwinghome_util_ClickFilterHook$TAG()).d("第一次点击，直接执行");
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
         * Forwards the captured entity and position to the adapter's current listener, if any; the
         * join point is not used here.
         */
        private static final void onClickBody(ItemClickListener clickListener, View view, JoinPoint joinPoint) {
            if (clickListener.searchAdapter.listener != null) {
                clickListener.searchAdapter.listener.onClick(clickListener.entity, clickListener.position);
            }
        }

        @Override
        public void onClick(View view) {
            // The join point carries this listener as both this and target, with the clicked view
            // as its only argument, which is what getViewFromArgs inspects.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            // The before advice runs on every click, ahead of any filtering.
            ClickFilterHook.aspectOf().beforePoint(point);
            // The same join point is passed as a ProceedingJoinPoint, so the advice can read its
            // signature and arguments.
            onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }
    }
}
