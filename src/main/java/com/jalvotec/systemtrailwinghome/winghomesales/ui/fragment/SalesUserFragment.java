/*
 * Shows a paged list of sales accounts, lets the user search them by user or by country, and opens
 * a group chat for a chosen account. onCreateView binds the views and then requests the first
 * page. Pull-to-refresh and load-more call getPageData again, while the search button sends a
 * condition query instead. Both list requests report back to getbackresult on this fragment, which
 * tells them apart by comeflag and either replaces or appends to mBeanList. Tapping send in a row
 * runs a two-step lookup, requestGroupId then requestGroupId2, that finds the account's detail
 * address and then its group id before starting SalesChatActivity.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.fragment.BaseFragment;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.SoftKeyboardUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesUserInfoBean;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SearchAccountBean;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesChatActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.adapter.SalesSearchAccountAdapter;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.ChooseTypePopuWindow;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpCallBack so the paging and search requests can pass this fragment as their
 * callback; the chat lookup in requestGroupId and requestGroupId2 uses its own callbacks instead.
 */
public class SalesUserFragment extends BaseFragment implements HttpCallBack {

    /**
     * Search type codes sent with getUsersByCondition and given to the adapter's setKeyWord; the
     * type field holds the current one.
     */
    public static final int SEARCH_TYPE_USER = 1;
    public static final int SEARCH_TYPE_COUNTRY = 2;

    private Unbinder mBind;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.mPullRefreshView)
    AbPullToRefreshView mPullRefreshView;

    /**
     * Current search type, starting at user and changed only through the popup in chooseType.
     */
    private int type = SEARCH_TYPE_USER;
    /**
     * Backing list shared with mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private List<SearchAccountBean> mBeanList;
    private SalesSearchAccountAdapter mAdapter;
    /**
     * Paging offset passed to getUsersByWinghome; at 0 the next page replaces the list, and each
     * non-empty page adds 10, giving 0, 10, 20 and so on.
     */
    private int pageNow;

    /**
     * Created on the first tap of the type icon and reused after that.
     */
    private ChooseTypePopuWindow mPopuWindow;

    private ToastUtil mToastUtil;
    private CommonLoaddingDialog mLoadingDialog;

    public static SalesUserFragment newInstance() {
        Bundle args = new Bundle();
        SalesUserFragment fragment = new SalesUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_user, container, false);
        // Binding must happen before initView and initEvent, which use the bound views; mBind is
        // released in onDestroy.
        mBind = ButterKnife.bind(this, view);

        mToastUtil = new ToastUtil(getContext());
        mLoadingDialog = new CommonLoaddingDialog(getContext());
        // Reset so that the first response clears the list instead of appending to it.
        pageNow = 0;
        initView();
        initEvent();
        getPageData();

        return view;
    }

    private void initView() {
        mBeanList = new ArrayList<>();
        mAdapter = new SalesSearchAccountAdapter(mBeanList, getContext());
        lv.setAdapter(mAdapter);
        // A row's send action starts the chat lookup for that account's email.
        mAdapter.setOnSendMessageClickListener(new SalesSearchAccountAdapter.OnSendMessageClickListener() {
            @Override
            public void onSendMessageClick(String userEmail) {
                requestGroupId(userEmail);
            }
        });
    }



    private void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is enabled only while the field holds text.
                tvSearch.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

        // Load-more fetches the next page at the current pageNow offset.
        mPullRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                getPageData();
            }
        });

        mPullRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Refresh resets paging, turns load-more back on after a search turned it off, and
                // clears the keyword so the field and the adapter return to the plain list.
                pageNow = 0;
                mPullRefreshView.setLoadMoreEnable(true);
                etSearch.setText("");
                mAdapter.setKeyWord("",0);
                getPageData();
            }
        });
    }

    private void getPageData() {
        //pageNow==0的时候属于刷新
        SalesHttpRequest.getInstance().getUsersByWinghome(pageNow, this);
    }

    @OnClick({R.id.tv_search, R.id.iv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search: {
                //搜索
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                // Load-more stays off while search results are shown, because a footer load would
                // fetch the plain paged list; a header refresh turns it back on.
                mPullRefreshView.setLoadMoreEnable(false);
                // The adapter gets the keyword and type now, while the list itself is replaced
                // only when the response reaches getbackresult.
                mAdapter.setKeyWord(etSearch.getText().toString(),type);
                SalesHttpRequest.getInstance().getUsersByCondition(etSearch.getText().toString(), type, this);
                break;
            }
            case R.id.iv_type: {
                chooseType();
            }
            break;
        }
    }

    private void chooseType() {
        // The popup and its listener are built once and kept in mPopuWindow.
        if (mPopuWindow == null) {
            mPopuWindow = new ChooseTypePopuWindow(getContext());
            mPopuWindow.setOnClickListener(v -> {
                if (v.getId() == R.id.tv_user){
                    type = SEARCH_TYPE_USER;
                    ivType.setImageResource(R.drawable.btn_h5_search1);
                }else if (v.getId() == R.id.tv_country){
                    type = SEARCH_TYPE_COUNTRY;
                    ivType.setImageResource(R.drawable.btn_h5_search2);
                }
                // Picking a type only changes type and the icon; no search runs until the search
                // button is pressed.
                mPopuWindow.dismiss();
            });
        }
        mPopuWindow.showAsDropDown(ivType);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();

        // Setting the dialog to null also marks the fragment as gone. Every callback here returns
        // early when mLoadingDialog is null, so responses that arrive later skip the unbound
        // views.
        if (mLoadingDialog != null) {
            mLoadingDialog.hideDailog();
            mLoadingDialog = null;
        }
    }

    /**
     * First step of opening a chat. It runs a user-type condition query on the email, takes the
     * url of the first result as the address of that account's service, and passes it to
     * requestGroupId2.
     */
    private void requestGroupId(String email) {
        mLoadingDialog.showDailog();
        SalesHttpRequest.getInstance().getUsersByCondition(email, SEARCH_TYPE_USER, new HttpCallBack() {
            @Override
            public void getbackresult(int action, String result, String comeflag) {
                if (mLoadingDialog == null) return;
                mLoadingDialog.hideDailog();
                // Responses from any other request are ignored.
                if (!comeflag.equals(Constant.GET_USERS_BY_CONDITION)) return;

                if (action == 0) {
                    Type type = new TypeToken<BaseResponse<List<SearchAccountBean>>>() {
                    }.getType();
                    BaseResponse<List<SearchAccountBean>> jsonbean = new Gson().fromJson(result, type);
                    if (jsonbean.isSuccess()) {
                        String url = jsonbean.getContent().get(0).getUrl(); //用户之家请求地址
                        requestGroupId2(email, url);
                    } else {
                        String errorMsg = ErrorMsg.getErrorMsg(jsonbean.getErrCode(), jsonbean.getMsg());
                        mToastUtil.showToast(getContext(), errorMsg);
                    }
                } else {
                    mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
                }
            }
        });
    }

    /**
     * Second step of opening a chat. It asks that url for the user's detail and, if the detail
     * carries a customer group id, opens SalesChatActivity on that group with the nickname as the
     * title and the email attached.
     */
    public void requestGroupId2(String email, String url) {
        mLoadingDialog.showDailog();
        SalesHttpRequest.getInstance().getUserDetailInfo(email, url, (action, result, comeflag) -> {
            if (mLoadingDialog == null) return;
            mLoadingDialog.hideDailog();
            // This request's comeflag is the url plus /user/getUserDetail, so it is matched by
            // building the same string.
            if (!comeflag.equals(url + "/user/getUserDetail")) return;

            if (action == 0) {
                Type type = new TypeToken<BaseResponse<SalesUserInfoBean>>() {
                }.getType();
                BaseResponse<SalesUserInfoBean> jsonbean = new Gson().fromJson(result, type);
                if (jsonbean.isSuccess()) {
                    // When the account has no group id there is nothing to open, so a toast says
                    // so instead.
                    if (!TextUtils.isEmpty(jsonbean.getContent().getUserInfo().getCustomerGroupId())){
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setChatName(jsonbean.getContent().getUserInfo().getNickName());
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        chatInfo.setId(jsonbean.getContent().getUserInfo().getCustomerGroupId());
                        chatInfo.setUserEmail(email);
                        SalesChatActivity.start(getContext(), chatInfo);
                    }else {
                        mToastUtil.showToast(getContext(), R.string.none_group_chat);
                    }
                } else {
                    String errorMsg = ErrorMsg.getErrorMsg(jsonbean.getErrCode(), jsonbean.getMsg());
                    mToastUtil.showToast(getContext(), errorMsg);
                }
            } else {
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }
        });
    }

    /**
     * Shared callback for both list requests. It hides the dialog and ends both the header and the
     * footer indicator, whichever one started the request, and then branches on comeflag.
     */
    @Override
    public void getbackresult(int action, String result, String comeflag) {
        if (mLoadingDialog == null) return;
        mLoadingDialog.hideDailog();
        mPullRefreshView.onHeaderRefreshFinish();
        mPullRefreshView.onFooterLoadFinish();

        if (comeflag.equals(Constant.GET_USERS_BY_CONDITION)) {
            // Any action other than 0 is treated as a failed request and shown as a timeout.
            if (action == 0) {
                Type type = new TypeToken<BaseResponse<List<SearchAccountBean>>>() {
                }.getType();
                BaseResponse<List<SearchAccountBean>> jsonbean = new Gson().fromJson(result, type);
                if (jsonbean.isSuccess()) {
                    // Search results always replace the whole list.
                    mBeanList.clear();
                    mBeanList.addAll(jsonbean.getContent());
                    mAdapter.notifyDataSetChanged();
                } else {
                    String errorMsg = ErrorMsg.getErrorMsg(jsonbean.getErrCode(), jsonbean.getMsg());
                    mToastUtil.showToast(getContext(), errorMsg);
                }
            } else {
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }
        }

        if (comeflag.equals(Constant.GET_USERS_BY_WINGHOME)){
            if (action == 0) {
                Type type = new TypeToken<BaseResponse<List<SearchAccountBean>>>() {
                }.getType();
                BaseResponse<List<SearchAccountBean>> jsonbean = new Gson().fromJson(result, type);
                if (jsonbean.isSuccess()) {
                    // A null or empty page changes nothing, so pageNow stops advancing once the
                    // data runs out.
                    if (jsonbean.getContent()!=null&&jsonbean.getContent().size()>0){
                        // Example: after a refresh pageNow is 0, so the list is cleared and
                        // refilled and pageNow becomes 10; the next footer load requests 10,
                        // appends, and leaves pageNow at 20.
                        if (pageNow==0){
                            mBeanList.clear();
                        }
                        pageNow+=10;
                        mBeanList.addAll(jsonbean.getContent());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    String errorMsg = ErrorMsg.getErrorMsg(jsonbean.getErrCode(), jsonbean.getMsg());
                    mToastUtil.showToast(getContext(), errorMsg);
                }
            } else {
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }
        }
    }
}
