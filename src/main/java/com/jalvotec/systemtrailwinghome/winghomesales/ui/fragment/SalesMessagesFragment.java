/*
 * Groups the user's IM conversations into six continent rows and opens a group list for the
 * continent the user taps. createData builds the rows from three parallel arrays. requestData
 * loads every conversation once, and each one is added to every continent whose split tag appears
 * in its title. Live updates from the IM event listener replace entries by id and move them to the
 * end. The listener is registered in onCreateView and removed in onDestroyView.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.fragment.BaseFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.ContinentBean;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesGroupListActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter.SalesContinentAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SalesMessagesFragment extends BaseFragment {
    private Unbinder mBind;
    @BindView(R.id.rv_search_account)
    RecyclerView rvSearchAccount;

    /**
     * Parallel arrays: index i in each one describes the same continent, so they must share the
     * same order and length.
     */
    private int[] continents = new int[]{R.string.message_asia, R.string.message_europe,
            R.string.message_north, R.string.message_south, R.string.message_africa,
            R.string.message_oceania};
    /**
     * These tags become split keys: spaces are removed and "_" is prefixed, e.g. "North America"
     * gives "_NorthAmerica".
     */
    private String[] continentsTag = new String[]{"Asia", "Europe", "North America",
            "South America", "Africa", "Oceania"};
    private int[] continentsIcon = new int[]{R.drawable.icon_h1_asia, R.drawable.icon_h1_europe,
            R.drawable.icon_h1_northameriaca, R.drawable.icon_h1_southameriaca,
            R.drawable.icon_h1_africa, R.drawable.icon_h1_oceania};

    /**
     * This list is shared with the adapter; both the initial load and live refreshes change it in
     * place.
     */
    private List<ContinentBean> mContinentBeans;
    private SalesContinentAdapter mAdapter;

    public SalesMessagesFragment() {
        // Required empty public constructor
    }

    public static SalesMessagesFragment newInstance() {
        Bundle args = new Bundle();
        SalesMessagesFragment fragment = new SalesMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_message, container, false);
        mBind = ButterKnife.bind(this, view);
        // The listener is registered before initView, so refreshAdapter checks whether the adapter
        // exists yet.
        TUIKit.addIMEventListener(mImEventListener);
        initView();
        // The load is asynchronous; rows stay empty until its callback fills them.
        requestData();
        return view;
    }

    private IMEventListener mImEventListener = new IMEventListener() {
        @Override
        public void onRefreshConversation(List<V2TIMConversation> conversations) {
            ArrayList<ConversationInfo> infoList = new ArrayList<>();
            // Conversations that cannot be converted (null) are skipped, and an empty result
            // triggers no refresh.
            for (int i = 0; i < conversations.size(); i++) {
                V2TIMConversation v2Conversation = conversations.get(i);
                ConversationInfo conversation = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2Conversation);
                if (conversation != null) {
                    infoList.add(conversation);
                }
            }
            if (infoList.size() > 0) {
                refreshAdapter(infoList);
            }
        }
    };

    private void refreshAdapter(ArrayList<ConversationInfo> list) {
        // Updates that arrive before initView has created the adapter are dropped.
        if (mAdapter == null) {
            return;
        }
        for (ConversationInfo info : list) {
            // As in the initial load, every continent whose split tag appears in the title is
            // updated.
            for (ContinentBean bean : mContinentBeans) {
            if (info.getTitle().contains(bean.getSplit())) {
                List<ConversationInfo> conversationInfos = bean.getConversationInfos();
                // indexOf compares with equals, so this probe, which carries only the id, finds an
                // existing entry only if ConversationInfo equality depends on the id.
                ConversationInfo findInfo = new ConversationInfo();
                findInfo.setId(info.getId());
                int indexFind = conversationInfos.indexOf(findInfo);
                if (indexFind != -1) {
                    // The old entry is removed and the updated one is appended, so a conversation
                    // is never listed twice in one continent.
                    conversationInfos.remove(indexFind);
                }
                conversationInfos.add(info);
            }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        rvSearchAccount.setLayoutManager(new LinearLayoutManager(getContext()));
        createData();
        mAdapter = new SalesContinentAdapter(mContinentBeans);
        rvSearchAccount.setAdapter(mAdapter);
        // The tapped row's split key and continent resource are passed to the group list screen.
        mAdapter.setOnItemClickListener(bean -> SalesGroupListActivity.start(getContext(), bean.getSplit(), bean.getContinent()));
    }

    private void createData() {
        // The list is reused and cleared if it already exists, so rebuilding the rows never
        // duplicates continents.
        if (mContinentBeans == null) {
            mContinentBeans = new ArrayList<>();
        } else {
            mContinentBeans.clear();
        }
        for (int i = 0; i < continents.length; i++) {
            final ContinentBean bean = new ContinentBean(continents[i], continentsTag[i], continentsIcon[i]);
            bean.setSplit("_" + continentsTag[i].replace(" ", ""));
            mContinentBeans.add(bean);
        }
    }

    private void requestData() {
        ConversationManagerKit.getInstance().loadAllConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // On success the data is cast to ConversationProvider, whose data source holds all
                // loaded conversations.
                ConversationProvider provider = (ConversationProvider) data;
                List<ConversationInfo> conversationInfos = provider.getDataSource();
                Timber.tag("TIM").d("加载会话列表" + new Gson().toJson(conversationInfos));
                if (conversationInfos.size() > 0) {
                    convertToContinentBean(conversationInfos);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed load is only logged, and every continent row stays empty.
                Timber.tag("TIM").d("加载会话列表失败");

            }
        });
    }

    private void convertToContinentBean(List<ConversationInfo> conversationInfos) {
        // Conversations are added without a duplicate check. A title containing no tag joins no
        // continent, and a title containing two tags joins both.
        for (int i = 0; i < mContinentBeans.size(); i++) {
            String continent = mContinentBeans.get(i).getSplit();
            for (ConversationInfo info : conversationInfos) {
                Timber.tag("TIM").d(info.getConversationId());
                if (info.getTitle().contains(continent)) {
                    //不在洲数组中的群组，过滤掉
                    mContinentBeans.get(i).getConversationInfos().add(info);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        // Removed here, matching its registration in onCreateView, so a recreated view does not
        // register a second listener.
        TUIKit.removeIMEventListener(mImEventListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }
}
