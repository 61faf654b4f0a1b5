/*
 * Searches and collects chat history from the Tencent IM SDK for two conversations: a one-to-one
 * chat with TUIKitConstants.PROMOTION_ID and a group chat. Each history is fetched page by page
 * through recursive SDK callbacks wrapped in an Observable, which a background executor blocks on.
 * start() keeps the messages whose text contains a keyword and builds a sectioned result list.
 * getVideoAndPicture() keeps image and video messages and groups them under date headers. Both
 * entry points first clear the shared result lists, then fill them off the main thread and post
 * the listener to the main thread, so callers read the getters only after onComplete.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.os.Handler;
import android.os.Looper;

import com.ab.task.AbThreadFactory;
import com.google.gson.Gson;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SearchResultEntity;
import com.jalvotec.systemtrailwinghome.entity.SearchVideoPhotoBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import timber.log.Timber;

public class SearchRecordsHelper {
    // 搜索记录
    private int count=50;
    /**
     * Holds the full one-to-one history; start() replaces it with the list emitted by
     * getPromotionRecord(), while allPromotionKey holds only the keyword matches.
     */
    private List< V2TIMMessage> promotionList = new ArrayList<>();
    private List< V2TIMMessage >allPromotionKey =new ArrayList<>();
    private List<V2TIMMessage> groupList=new ArrayList<>();
    private List<V2TIMMessage> allGroupKey=new ArrayList<>();
    ArrayList<ImageUrl> imageUrlList = new ArrayList<>();
    List<SearchVideoPhotoBean> videoPhotoList = new ArrayList<>();
    private List<SearchResultEntity> searchResultEntities =new ArrayList<>();
    private List<SearchResultEntity> promotionResultEntities =new ArrayList<>();
    private List<SearchResultEntity> groupResultEntities =new ArrayList<>();
    /**
     * Positions are stored as strings and parsed back when results are built; each is counted from
     * the end of the fetched list, so with 10 messages a match at index 0 is recorded as "9".
     */
    private List<String> groupPositionResult=new ArrayList<>();
    private List<String>promotionPositionResult=new ArrayList<>();
    private Gson mGson =new Gson();
    /**
     * The Observables are consumed with blocking calls, so they must run on this executor rather
     * than on the thread that calls start() or getVideoAndPicture().
     */
    private Executor executorService = AbThreadFactory.getExecutorService();
    /**
     * Bound to the main looper so that OnSearchRecordsCompleteListener.onComplete runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Fills imageUrlList and videoPhotoList from the group history's image and video messages,
     * grouped by date, then notifies the listener.
     */
    public void getVideoAndPicture(OnSearchRecordsCompleteListener listener) {
        initDataList();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // blockingSingle waits until the paging chain emits its one list; onErrorReturn
                // turns a stream error into an empty list.
                groupList = getGroupRecord(TUIKitConstants.GROUP_ID)
                        .onErrorReturn(throwable -> new ArrayList<V2TIMMessage>())
                        .blockingSingle();
                List<V2TIMMessage> list = Observable.fromIterable(groupList)
                        .filter(new Predicate<V2TIMMessage>() {
                            @Override
                            public boolean test(V2TIMMessage v2TIMMessage) throws Exception {
                                // The filter also fills imageUrlList. An entry is added exactly
                                // when the message is kept, so imageUrlList index i matches index
                                // i of the filtered list, and the loop below relies on that.
                                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                                        || v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                                    MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(v2TIMMessage);
                                    if (messageInfo != null) {
                                        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                            imageUrlList.add(new ImageUrl(messageInfo.getId(), false, messageInfo.getDataPath()));
                                        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                                            // Videos are referenced by their data URI, while
                                            // images use the local data path.
                                            String videoUrl = messageInfo.getDataUri().toString();
                                            imageUrlList.add(new ImageUrl(messageInfo.getId(), true, videoUrl));
                                        }
                                    }
                                    return messageInfo != null;
                                } else {
                                    return false;
                                }
                            }
                        })
                        .toList()
                        .onErrorReturn(throwable -> new ArrayList<>())
                        .blockingGet();
                // LinkedHashMap keeps the dates in the order of their first message, so the output
                // follows the fetched order, grouped by date.
                LinkedHashMap<String, ArrayList<SearchVideoPhotoBean>> map = new LinkedHashMap<>();

                for (int i = 0; i < list.size(); i++) {
                    // The SDK timestamp is in seconds and Date takes milliseconds, so 1,000 s
                    // becomes 1,000,000 ms.
                    long time = list.get(i).getTimestamp() * 1000;
                    String dateStr = DateUtil.dateToStr(new Date(time));
                    // imageUrlList.get(i) pairs with list.get(i) because the filter added them
                    // together.
                    SearchVideoPhotoBean myImageBean =
                            new SearchVideoPhotoBean(imageUrlList.get(i), list.get(i), 1);
                    if (map.containsKey(dateStr) && map.get(dateStr) != null) {
                        map.get(dateStr).add(myImageBean);
                    } else {
                        ArrayList<SearchVideoPhotoBean> myImageBeansTem = new ArrayList<>();
                        myImageBeansTem.add(myImageBean);
                        map.put(dateStr, myImageBeansTem);
                    }
                }
                List<SearchVideoPhotoBean> myImageBeanList = new ArrayList<>();
                for (Map.Entry<String, ArrayList<SearchVideoPhotoBean>> entry : map.entrySet()) {
                    // Each date group starts with a header item of type 0 carrying the date
                    // string, followed by type-1 copies of that date's items.
                    myImageBeanList.add(new SearchVideoPhotoBean(0, entry.getKey()));
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        SearchVideoPhotoBean myImage = entry.getValue().get(i);
                        myImageBeanList.add(new SearchVideoPhotoBean(myImage.getImageUrl(), myImage.getTimMessage(), 1));
                    }
                }

                // Only non-header items are numbered. For example, [header, a, b, header, c] gives
                // a=0, b=1, c=2, so the position skips headers.
                int index = 0;
                for (int i = 0; i < myImageBeanList.size(); i++) {
                    SearchVideoPhotoBean myImageBean = myImageBeanList.get(i);
                    if (myImageBean.getItemType() != 0) {
                        myImageBean.setListPosition(index);
                        index++;
                    }
                }
                videoPhotoList.addAll(myImageBeanList);
                // Posted only after videoPhotoList is filled, so the listener sees complete data.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Searches both histories for msg and fills searchResultEntities with sections, and the full
     * per-source result lists, before notifying the listener.
     */
    public void start(String msg, OnSearchRecordsCompleteListener listener){
        initDataList();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Timber.tag("TIM").d("开始获取promotion的聊天记录");
                promotionList=getPromotionRecord()
                        .onErrorReturn(throwable -> new ArrayList<V2TIMMessage>())
                        .blockingSingle();
                Gson mGson = new Gson();
                Timber.tag("TIM").d("获取promotion的聊天记录----全部有"+promotionList.size()+"个");
                for (int i=0;i<promotionList.size();i++){
                    V2TIMMessage item=promotionList.get(i);
                    try{
                        // The text element's toString() is what gets matched. If getTextElem()
                        // returns null, the NullPointerException is caught and the message is
                        // skipped.
                        String jsonKey= item.getTextElem().toString();
                        // A case-insensitive substring test, so an empty msg matches every
                        // message.
                        if (jsonKey.toLowerCase().contains(msg.toLowerCase())){
                            allPromotionKey.add(item);
                            promotionPositionResult.add(String.valueOf(promotionList.size()-1-i));
                        }
                    }catch (Exception e){
                        Timber.tag("TIM").e("构建自定义消息失败，会当成是普通消息");
                    }
                }
                Timber.tag("TIM").d("获取promotion的聊天记录----包含关键词的有"+allPromotionKey.size()+"个");
                Timber.tag("TIM").d("开始获取promotion的聊天记录----结束");
                Timber.tag("TIM").d("开始获取客服群的聊天记录");
                groupList=getGroupRecord(TUIKitConstants.GROUP_ID)
                        .onErrorReturn(throwable -> new ArrayList<V2TIMMessage>())
                        .blockingSingle();
                Timber.tag("TIM").d("获取客服群的聊天记录----全部有"+groupList.size()+"个");
                for (int i=0;i<groupList.size();i++){

                    V2TIMMessage v2TIMMessage = groupList.get(i);
                    // Only plain text messages of the group are searched; other element types are
                    // ignored.
                    if (v2TIMMessage.getElemType() ==V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                        V2TIMTextElem mTextMessageBean = v2TIMMessage.getTextElem();
                        String jsonKey=mTextMessageBean.getText();
                        if (jsonKey.toLowerCase().contains(msg.toLowerCase())){
                            allGroupKey.add(v2TIMMessage);
                            groupPositionResult.add(String.valueOf(groupList.size()-1-i));
                        }
                    }
                }
                Timber.tag("TIM").d("获取客服群的聊天记录----包含关键词的有"+allGroupKey.size()+"个");
                Timber.tag("TIM").d("开始获取客服群的聊天记录----结束");

                // Each non-empty source adds a type-0 header, its first three matches, and a
                // type-1 "more" row once a fourth exists. With 5 matches that is header, 3 items
                // and the more row, while promotionResultEntities keeps all 5.
                if (!allPromotionKey.isEmpty()) {
                    searchResultEntities.add(new SearchResultEntity(0, TUIKitConstants.PROMOTION));
                    for (int i = 0; i < allPromotionKey.size(); i++) {
                        V2TIMMessage item = allPromotionKey.get(i);
                        try {
                            Class v2TIMMsgClass = item.getClass();
                            // The private field timMessage is read by reflection to reach the
                            // message's individual elements. Elements 0 to 2 supply title, time
                            // and image URL, and element 3 the optional detail URL. A missing
                            // field or a non-text element throws, and that match is left out.
                            Field field = v2TIMMsgClass.getDeclaredField("timMessage");
                            field.setAccessible(true);
                            TIMMessage timMessage = (TIMMessage) field.get(item);
                            CustomMessageBean customMessageBean = new CustomMessageBean();
                            customMessageBean.setTitle(((TIMTextElem) timMessage.getElement(0)).getText());
                            customMessageBean.setTime(((TIMTextElem) timMessage.getElement(1)).getText());
                            customMessageBean.setImageUrl(((TIMTextElem) timMessage.getElement(2)).getText());
                            customMessageBean.setSendTime(item.getTimestamp());
                            if (timMessage.getElement(3) != null) {
                                customMessageBean.setDetailUrl(((TIMTextElem) timMessage.getElement(3)).getText());
                            }
                            customMessageBean.setType("0");
                            SearchResultEntity searchResultEntity=new SearchResultEntity(customMessageBean,2);
                            // Index i is used, not a count of successful items, so each position
                            // stays aligned with promotionPositionResult even after a failed item.
                            searchResultEntity.setPosition(Integer.parseInt(promotionPositionResult.get(i)));
                            promotionResultEntities.add(searchResultEntity);
                            if(i<3){
                                searchResultEntities.add(searchResultEntity);
                            }
                            if(i==3){
                                searchResultEntities.add(new SearchResultEntity(1, RToString.RChangeToString(R.string.search_more_promotion)));
                            }

                        } catch (Exception e) {
                            Timber.tag("TIM").e("构建自定义消息失败，会当成是普通消息");
                        }

                    }
                }

                if (!allGroupKey.isEmpty()) {
                    searchResultEntities.add(new SearchResultEntity(0, TUIKitConstants.WING_HOME));
                    for (int j = 0; j < allGroupKey.size(); j++) {
                        // Group results of type 3 wrap the raw message rather than a
                        // CustomMessageBean.
                        SearchResultEntity searchResultEntity=new SearchResultEntity(allGroupKey.get(j),3);
                        searchResultEntity.setPosition(Integer.parseInt(groupPositionResult.get(j)));
                        groupResultEntities.add(searchResultEntity);
                        if(j<3){
                            searchResultEntities.add(searchResultEntity);
                        }
                        if(j==3){
                            searchResultEntities.add(new SearchResultEntity(1, RToString.RChangeToString(R.string.search_more_record)));
                        }
                    }
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread before background work starts, emptying the same list objects
     * the getters returned earlier.
     */
    private void initDataList() {
        promotionList.clear();
        allPromotionKey.clear();
        groupList.clear();
        allGroupKey.clear();
        searchResultEntities.clear();
        promotionResultEntities.clear();
        groupResultEntities.clear();
        groupPositionResult.clear();
        promotionPositionResult.clear();
        imageUrlList.clear();
        videoPhotoList.clear();
    }

    /**
     * Each subscription starts a new paging chain from the first page and emits exactly one list,
     * then completes, on both success and failure.
     */
    public Observable<List<V2TIMMessage>> getGroupRecord(String groupId) {
        return Observable.create(new ObservableOnSubscribe<List<V2TIMMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<V2TIMMessage>> emitter) throws Exception {
                ArrayList<V2TIMMessage> historyMsgList = new ArrayList<>();
                requestGroupRecordsFormTim(groupId, historyMsgList, count,emitter,null);
            }
        });
    }

    /**
     * Fetches one page of up to count messages after lastMsg and recurses with the page's last
     * message until a page comes back short.
     */
    private void requestGroupRecordsFormTim(String groupId, ArrayList<V2TIMMessage> historyMsgList, int count,
                                            ObservableEmitter<List<V2TIMMessage>> emitter, V2TIMMessage lastMsg) {
        //从客服群中获取聊天消息
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId,count ,
                lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        Timber.tag("TIM").d("获取客服聊天记录成功:"+v2TIMMessages.size());
                        // 筛选获取的数据，去掉群提示消息
                        for (int i=0;i<v2TIMMessages.size();i++){
                            V2TIMMessage item=v2TIMMessages.get(i);
                            // Group tip messages are dropped, but the page-full test below uses
                            // the raw page size. For example, 50 returned with 3 tips adds 47 and
                            // still requests the next page.
                            if(item.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS){
                                historyMsgList.add(item);
                            }else {
                                Timber.tag("TIM").d("群提示，去除");
                            }

                        }
                        //有可能还有更多的消息
                        if (v2TIMMessages.size() == count) {
                            requestGroupRecordsFormTim(groupId, historyMsgList, count,emitter, v2TIMMessages.get(v2TIMMessages.size() - 1));
                        } else {
                            // A short page, including an empty one, ends paging and hands over
                            // everything collected.
                            emitter.onNext(historyMsgList);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        Timber.tag("TIM").d("获取客服聊天记录失败,i="+i+", s="+s);
                        // A failure on any page emits an empty list, so the subscriber receives
                        // none of the earlier pages either.
                        emitter.onNext(new ArrayList<V2TIMMessage>());
                        emitter.onComplete();
                    }
                });

    }


    /**
     * Same single-emission paging contract as getGroupRecord(), for the one-to-one chat with
     * TUIKitConstants.PROMOTION_ID.
     */
    private Observable<List<V2TIMMessage>> getPromotionRecord() {
        return Observable.create(new ObservableOnSubscribe<List<V2TIMMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<V2TIMMessage>> emitter) {
                ArrayList<V2TIMMessage> promotionHistoryMsg = new ArrayList<>();
                requestPromotionRecordsFormTim(promotionHistoryMsg, count, emitter,null);
            }
        });

    }

    private void requestPromotionRecordsFormTim(ArrayList<V2TIMMessage> promotionHistoryMsg, int count, ObservableEmitter<List<V2TIMMessage>> emitter, V2TIMMessage lastMessage) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(TUIKitConstants.PROMOTION_ID,count , lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                Timber.tag("TIM").d("获取Promotion聊天记录成功:"+v2TIMMessages.size());
                // Unlike the group fetch, no message types are filtered here.
                promotionHistoryMsg.addAll(v2TIMMessages);
                // Paging continues only while a page returns exactly count (50) messages, using
                // the last message as the cursor.
                if (v2TIMMessages.size() == count) {
                    requestPromotionRecordsFormTim(promotionHistoryMsg, count, emitter,v2TIMMessages.get(v2TIMMessages.size() -1));
                } else {
                    emitter.onNext(promotionHistoryMsg);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int i, String s) {
                Timber.tag("TIM").d("获取Promotion聊天记录失败,i="+i+", s="+s);
                emitter.onNext(new ArrayList<V2TIMMessage>());
                emitter.onComplete();
            }
        });
    }

    /**
     * These getters return the helper's live lists, which the next start() or getVideoAndPicture()
     * call clears and refills.
     */
    public List<V2TIMMessage> getPromotionList() {
        return promotionList;
    }

    public List<V2TIMMessage> getAllPromotionKey() {
        return allPromotionKey;
    }

    public List<V2TIMMessage> getGroupList() {
        return groupList;
    }

    public List<V2TIMMessage> getAllGroupKey() {
        return allGroupKey;
    }

    public List<SearchResultEntity> getSearchResultEntities() {
        return searchResultEntities;
    }

    public List<SearchResultEntity> getPromotionResultEntities() {
        return promotionResultEntities;
    }

    public List<SearchResultEntity> getGroupResultEntities() {
        return groupResultEntities;
    }

    public ArrayList<ImageUrl> getImageUrlList() {
        return imageUrlList;
    }

    public List<SearchVideoPhotoBean> getVideoPhotoList() {
        return videoPhotoList;
    }

    /**
     * Called once per start() or getVideoAndPicture() call, on the main thread, after the results
     * are stored.
     */
    public interface OnSearchRecordsCompleteListener{
        void onComplete();
    }
}
