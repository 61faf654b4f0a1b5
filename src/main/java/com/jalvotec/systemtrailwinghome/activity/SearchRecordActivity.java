/*
 * Searches chat records by keyword. Typing only resets the screen when the box empties. The
 * keyboard search action passes the text to searchKey, which shows a loading dialog and runs
 * SearchRecordsHelper. When the helper completes, searchKey fills SearchAdapter with group results
 * and swaps the tip layout for the list. Tapping a result either expands a section or caches a
 * record list and position in CacheMemoryUtils and opens a chat screen. Cancel, date and
 * video/photo taps go through click-filtered listener classes, and an EventBus refresh event
 * reruns the current search.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.activity.ActivityActivity;
import com.jalvotec.systemtrailwinghome.adapter.SearchAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.SearchResultEntity;
import com.jalvotec.systemtrailwinghome.util.BarUtils;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.SearchRecordsHelper;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 搜索聊天记录。
 */
public class SearchRecordActivity extends BaseActivity {

    private TextView tv;
    private LinearLayout llSearchTip;
    private RecyclerView rv;
    private EditText etSearch;
    /**
     * Its data list is cleared and refilled in place by every path that changes results, each
     * followed by notifyDataSetChanged.
     */
    private SearchAdapter mAdapter;
    private ToastUtil toastUtil;
    /**
     * Runs a search in start and then supplies the group and promotion result entities and raw
     * lists read by the callbacks below.
     */
    private SearchRecordsHelper helper;
    private CommonLoaddingDialog commonLoaddingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search_record);
        // Paired with the unregister in onDestroy, so refreshSetting only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);
        initTop();
        initView();
        // These are assigned after initView, but the listeners set there only read them from
        // callbacks that run after onCreate returns.
        toastUtil = new ToastUtil(this);
        helper = new SearchRecordsHelper();
        commonLoaddingDialog = new CommonLoaddingDialog(this);
    }

    private void initTop() {
        getTitleBar2().setVisibility(View.GONE);
    }

    private void initView() {
        tv = findViewById(R.id.tvCancel);
        tv.setOnClickListener(new BackClickListener(this));
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the content below the status bar.
        findViewById(R.id.ll).setPadding(0, statusBarHeight, 0, 0);
        llSearchTip = findViewById(R.id.llSearchTip);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        rv.setAdapter(mAdapter);
        etSearch = findViewById(R.id.etSearch);
        // Typed text passes InputFilterUtil's filter and is capped at 200 characters.
        etSearch.setFilters(new InputFilter[]{new InputFilterUtil().inputFilter,
                new InputFilter.LengthFilter(200)});
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box acts here: the tip comes back, the list hides and old
                // results are dropped. Non-empty edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    llSearchTip.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The emptiness test uses trimmed text, while searchKey and setWord get the
                    // raw text. For example, " abc " is searched as " abc ".
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        toastUtil.showToast(mContext, getString(R.string.search_no_null));
                    } else {
                        etSearch.clearFocus();
                        searchKey(etSearch.getText().toString());
                        mAdapter.setWord(etSearch.getText().toString());
                        SoftKeyBoardUtil.hideKeyBoard(etSearch);
                    }
                }
                // Returning false reports the action as not consumed, so the default editor
                // handling still runs.
                return false;
            }
        });

        findViewById(R.id.tvDate).setOnClickListener(new DateClickListener(this));
        //item click
        mAdapter.setListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(SearchResultEntity entity, int position) {
                // Item types follow the comments: 0 is a header with no action, 1 expands a
                // section, 2 is a promotion record and 3 is a group chat record.
                switch (entity.getItemType()) {
                    case 0:
                        Timber.d("头部没有点击事件");
                        break;
                    case 1:
                        //判断上一个数据的type，展开对应的结果
                        SearchResultEntity resultEntity = mAdapter.getData().get(position - 1);
                        // The type of the item just above decides which section expands. Tapping
                        // position 5 reads item 4; if it is type 2, the list becomes the full
                        // promotion results, otherwise the group results.
                        if (resultEntity.getItemType() == 2) { //点击推广
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(helper.getPromotionResultEntities());
                            mAdapter.notifyDataSetChanged();
                        } else { //点击群聊
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(helper.getGroupResultEntities());
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2: //推广
                        // The opened chat screen reads its record list and starting position from
                        // these two CacheMemoryUtils keys.
                        CacheMemoryUtils.getInstance().put("list_chat_records", helper.getPromotionList());
                        CacheMemoryUtils.getInstance().put("position", entity.getPosition());
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setChatName(TUIKitConstants.PROMOTION);
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setId(TUIKitConstants.PROMOTION_ID);
                        ActivityActivity.start(mContext, chatInfo);
                        break;
                    case 3: //群聊
                        ChatInfo chatInfo1 = new ChatInfo();
                        chatInfo1.setChatName(TUIKitConstants.WING_HOME);
                        chatInfo1.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo1.setId(TUIKitConstants.GROUP_ID);
                        // Unlike the promotion case, the cache is written after start is called
                        // here.
                        GroupChatActivity.start(mContext, chatInfo1);
                        CacheMemoryUtils.getInstance().put("list_chat_records", helper.getGroupList());
                        CacheMemoryUtils.getInstance().put("position", entity.getPosition());
                        break;
                }
            }
        });
        //视频图片搜索
        findViewById(R.id.tvVideoPhoto).setOnClickListener(new VideoPhotoClickListener(this));
    }

    /**
     * 关键字查询聊天记录
     */
    public void searchKey(String s) {
        // The dialog stays visible until helper reports completion through onComplete.
        commonLoaddingDialog.showDailog();
        helper.start(s, new SearchRecordsHelper.OnSearchRecordsCompleteListener() {
            @Override
            public void onComplete() {
                commonLoaddingDialog.hideDailog();
                mAdapter.getData().clear();
                // A finished search always shows group results first; promotion results appear
                // only by expanding through item type 1.
                mAdapter.getData().addAll(helper.getGroupResultEntities());
                mAdapter.notifyDataSetChanged();
                llSearchTip.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so searchKey can update the dialog and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSetting(EventBusTag tag) {
        // Only the TAG_REFRESH_GROUP_CHAT tag triggers a refresh. Exceptions from the rerun are
        // printed rather than thrown.
        if ("TAG_REFRESH_GROUP_CHAT".equals(tag.getTag())) {
            try {
                // Re-runs the search with whatever text is in the box. As with the search action,
                // blank text does not start a search.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    searchKey(etSearch.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
