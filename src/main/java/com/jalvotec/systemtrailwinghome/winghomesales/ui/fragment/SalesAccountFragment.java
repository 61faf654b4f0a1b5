/*
 * Shows the signed-in user's account details (email, display name, avatar) and handles signing
 * out. Every time the fragment resumes it asks UserHttpService for the user's details. Server
 * replies come back through getbackresult and are routed by their method-name string. Sign-out has
 * two stages: the IM SDK logout runs first, and only when it succeeds is the server logout request
 * sent. A successful server reply clears the login flag and replaces the host activity with
 * LoginActivity.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.fragment.BaseFragment;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SalesInfoBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.lang.reflect.Type;

/**
 * Implements HttpCallBack because UserHttpService is built with this fragment as its callback, so
 * every request it makes is answered in getbackresult.
 */
public class SalesAccountFragment extends BaseFragment implements HttpCallBack {

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroy uses it to release the bound
     * views.
     */
    private Unbinder mBind;

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    /**
     * These three helpers are created in onCreateView and stay null until then.
     */
    private CommonLoaddingDialog commonLoaddingDialog;
    private UserHttpService mUserHttpService;
    private ToastUtil mToastUtil;

    public SalesAccountFragment() {
        // Required empty public constructor
    }

    public static SalesAccountFragment newInstance() {
        Bundle args = new Bundle();
        SalesAccountFragment fragment = new SalesAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sales_account, container, false);
        // Binding must come first, because the click handlers and getbackresult write to ivFace,
        // tvName and tvAccount.
        mBind = ButterKnife.bind(this, view);
        mUserHttpService = new UserHttpService(this, getContext());
        mToastUtil = new ToastUtil(getContext());
        commonLoaddingDialog = new CommonLoaddingDialog(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service exists only after onCreateView, so the null check skips the fetch if the
        // view was never created.
        if (mUserHttpService != null) {
            // Runs on every resume, so the labels and avatar are refreshed each time the fragment
            // returns to the foreground.
            mUserHttpService.getUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields; calling unbind a second time throws
        // IllegalStateException.
        mBind.unbind();
    }

    @OnClick({R.id.iv_face, R.id.btn_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // Tapping the avatar is bound but deliberately does nothing.
                break;
            case R.id.btn_sign_out:
                signOut();
                break;
        }
    }

    private void signOut() {
        // The dialog is hidden either in the IM error callback below or when the server logout
        // reply reaches getbackresult.
        commonLoaddingDialog.showDailog();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // On IM failure the server logout is never attempted, so the user stays logged in
                // on both sides.
                commonLoaddingDialog.hideDailog();
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }

            @Override
            public void onSuccess() {
                // The server logout is sent only after the IM logout succeeds; its reply arrives
                // in getbackresult under the customerLogout method name.
                mUserHttpService.customerLogout();
            }
        });
    }

    @Override
    public void getbackresult(int stateCode, String json, String methodName) {
        // The two method-name checks are independent ifs, and replies with any other method name
        // are ignored.
        if (methodName.equals("CustomerService/customer/customerLogout")) {
            // Hidden before the result is inspected, so every logout reply closes the dialog,
            // whether it succeeded or failed.
            commonLoaddingDialog.hideDailog();
            // A stateCode of 0 means a reply was received; any other value is shown as a
            // request-timeout toast.
            if (stateCode == 0) {
                Gson mGson = new Gson();
                // Parsed against the raw BaseResponse class, because only isSuccess, getErrCode
                // and getMsg are read and not the content.
                BaseResponse<Object> mResponse = mGson.fromJson(json, BaseResponse.class);
                if (mResponse.isSuccess()) {
                    V2TIMManager.getInstance().logout(null);
                    // The login flag is cleared before navigating, so the next app start is
                    // treated as logged out.
                    MyPreference.getInstance(getContext()).setIsLogin(false);
                    // If the fragment is already detached, the flag is still cleared but no
                    // navigation happens.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    String errMsg = ErrorMsg.getErrorMsg(mResponse.getErrCode(),
                            mResponse.getMsg());
                    mToastUtil.showToast(getContext(), errMsg);
                }
            } else {
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }
        }
        if (methodName.equals("UserConsumer/user/getUserDetailInfo")) {
            if (stateCode == 0) {
                // The TypeToken keeps the generic argument, so Gson builds the content as a
                // SalesInfoBean and not as a generic map.
                Type type = new TypeToken<BaseResponse<SalesInfoBean>>() {
                }.getType();
                Gson gson = new Gson();
                BaseResponse<SalesInfoBean> baseResponse = gson.fromJson(json, type);
                if (baseResponse.isSuccess()) {
                    SalesInfoBean infoBean = baseResponse.getContent();
                    tvAccount.setText(infoBean.getUserEmail());
                    if (TextUtils.isEmpty(infoBean.getNickName())) {
                        tvName.setText(infoBean.getUserEmail().split("@")[0]);

                    } else {
                        // A nickname is prefixed with the localized label and a space.
                        tvName.setText(getString(R.string.user_detail_nickname) + " " + infoBean.getNickName());
                    }
                    // The avatar loads only when a URL is present; Glide shows the placeholder
                    // while loading and crops the result to a circle.
                    if (!TextUtils.isEmpty(infoBean.getImgUrl())) {
                        Glide.with(this).load(infoBean.getImgUrl())
                                .placeholder(R.drawable.icon_h7_sales)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(ivFace);
                    }
                } else {
                    String errMsg = ErrorMsg.getErrorMsg(baseResponse.getErrCode(), baseResponse.getMsg());
                    mToastUtil.showToast(getContext(), errMsg);
                }
            } else {
                mToastUtil.showToast(getContext(), R.string.public_requesttimeout);
            }
        }
    }
}
