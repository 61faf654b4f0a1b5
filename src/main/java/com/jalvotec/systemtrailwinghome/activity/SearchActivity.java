/*
 * Runs a keyword search over chat records and shows the results in a list, with a tip panel in its
 * place while the field is empty. Submitting the search key on the keyboard calls searchKey, which
 * hands the keyword to SearchRecordsHelper and fills SearchAdapter when the helper reports
 * completion. Tapping a result either swaps the list for one of the helper's per-category lists or
 * caches a record list and position and opens a chat screen. Registering with EventBus in onCreate
 * and unregistering in onDestroy lets a group-chat refresh event rerun the current search.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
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
import com.tencent.qcloud.tim.uikit.base.EventBusTag;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.CacheMemoryUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchActivity extends BaseActivity {

    private TextView tv;
    private LinearLayout llSearchTip;
    private EditText etSearch;
    private RecyclerView rv;
    private SearchAdapter mAdapter;
    /**
     * Holds the most recent search results. The item click handler reads its category lists later,
     * so the list it shows always matches the last search.
     */
    private SearchRecordsHelper helper;
    private CommonLoaddingDialog commonLoaddingDialog;
    private ToastUtil toastUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search);
        // This registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        initTop();
        // initView runs before toastUtil, helper and the loading dialog are assigned. This works
        // only because its listeners read those fields when the user acts, not while they are
        // being attached.
        initView();
        toastUtil = new ToastUtil(SearchActivity.this);
        helper = new SearchRecordsHelper();
        commonLoaddingDialog = new CommonLoaddingDialog(SearchActivity.this);
    }

    private void initTop() {
        // The standard title bar is hidden, so this screen draws its own top row, padded below in
        // initView.
        getTitleBar2().setVisibility(View.GONE);
    }

    private void initView() {
        tv = findViewById(R.id.tvCancel);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int statusBarHeight = BarUtils.getStatusBarHeight();
        View ll = findViewById(R.id.ll);
        // Pushes the layout down by the status bar height so the custom top row is not drawn under
        // the status bar.
        ll.setPadding(0, statusBarHeight, 0, 0);

        llSearchTip = findViewById(R.id.llSearchTip);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        rv.setAdapter(mAdapter);

        etSearch = findViewById(R.id.etSearch);

        // Applies the shared InputFilterUtil filter and caps the text at 200 characters.
        etSearch.setFilters(new InputFilter[]{new InputFilterUtil().inputFilter, new InputFilter.LengthFilter(200)});
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the empty case is handled. Typing never starts a search; clearing the field
                // shows the tip panel again and empties the adapter so stale results do not
                // reappear.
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
                // Other editor actions fall through untouched. Text made only of spaces trims to
                // empty, so it shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        toastUtil.showToast(SearchActivity.this, getString(R.string.search_no_null));
                    } else {
                        etSearch.clearFocus();
                        // The untrimmed text is searched and given to the adapter, so leading or
                        // trailing spaces stay part of the keyword.
                        searchKey(etSearch.getText().toString());
                        mAdapter.setWord(etSearch.getText().toString());
                        SoftKeyBoardUtil.hideKeyBoard(etSearch);
                        llSearchTip.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false;
            }
        });

        findViewById(R.id.tvActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatName(TUIKitConstants.PROMOTION);
                chatInfo.setType(1);
                chatInfo.setId(TUIKitConstants.PROMOTION_ID);

                ActivityActivity.start(SearchActivity.this, chatInfo);
            }
        });


        mAdapter.setListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(SearchResultEntity entity, int position) {
                // Item types as used here: 0 is a header with no action, 1 expands a category, 2
                // opens a promotion record and 3 opens a group record.
                int itemType = entity.getItemType();
                switch (itemType) {
                    case 0:
                        Timber.d("头部没有点击事件");
                        break;
                    case 1://单条的点击事件进入具体模块
                        // The expanding row is identified by the type of the row just before it.
                        // For example, in [header 0, promotion 2, promotion 2, more 1], tapping
                        // index 3 reads index 2, finds type 2, and replaces the list with all
                        // promotion results; any other preceding type loads the group results.
                        if (mAdapter.getData().get(position - 1).getItemType() == 2) {//促进会
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(helper.getPromotionResultEntities());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(helper.getGroupResultEntities());
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        // Stores the full promotion list and the tapped record's position under
                        // shared cache keys before opening the screen for the promotion chat.
                        CacheMemoryUtils.getInstance().put("list_chat_records", helper.getPromotionList());
                        CacheMemoryUtils.getInstance().put("position", entity.getPosition());
                        ChatInfo chatInfo2 = new ChatInfo();
                        chatInfo2.setChatName(TUIKitConstants.PROMOTION);
                        chatInfo2.setType(1);
                        chatInfo2.setId(TUIKitConstants.PROMOTION_ID);
                        ActivityActivity.start(SearchActivity.this, chatInfo2);
                        break;
                    case 3:
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setChatName(TUIKitConstants.WING_HOME);
                        chatInfo.setType(2);
                        chatInfo.setId(TUIKitConstants.GROUP_ID);
                        GroupChatActivity.start(SearchActivity.this, chatInfo);
                        // The same cache keys as the promotion case are filled with the group
                        // list, here after the start call.
                        CacheMemoryUtils.getInstance().put("list_chat_records", helper.getGroupList());
                        CacheMemoryUtils.getInstance().put("position", entity.getPosition());
                        break;
                }
            }
        });

        findViewById(R.id.tvVideoPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchVideoPhotoActivity.class));
            }
        });

    }

    public void searchKey(String key) {
        // The loading dialog stays up until the helper's completion callback hides it.
        commonLoaddingDialog.showDailog();
        helper.start(key, new SearchRecordsHelper.OnSearchRecordsCompleteListener() {
            @Override
            public void onComplete() {
                commonLoaddingDialog.hideDailog();
                // Replaces the whole list rather than appending, so each search shows only its own
                // results.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(helper.getSearchResultEntities());
                mAdapter.notifyDataSetChanged();
                // Repeats the visibility switch from the editor listener because this method is
                // also reached from refreshSetting.
                llSearchTip.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching views that have already been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it may touch views through searchKey. It reruns the search
     * with whatever text is currently in the field, unless that text is blank. Any exception is
     * only printed, so a failed refresh leaves the old results on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSetting(EventBusTag bus) {
        // Events with any other tag are ignored.
        if ("TAG_REFRESH_GROUP_CHAT".equals(bus.getTag())) {
            try {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    searchKey(etSearch.getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
