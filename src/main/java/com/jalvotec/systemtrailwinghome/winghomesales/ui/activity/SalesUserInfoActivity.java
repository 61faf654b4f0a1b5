/*
 * Shows a chat customer's avatar and email, and lets a salesperson open that customer's detail
 * page. start passes email and faceUrl as extras. onCreate shows them and asks SalesHttpRequest to
 * look up the email. The first result's url is stored in the url field, and the detail button does
 * nothing until it is set.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.SearchAccountBean;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.widghts.UserInfoLayout;

import java.util.List;

/**
 * 聊天中客户的资料：头像和帐号；按帐号查到用户所在服务器后可进入用户详情
 */
public class SalesUserInfoActivity extends BaseActivity {
    private String email;
    /**
     * Server URL of the found user; it stays null until the lookup succeeds with at least one
     * result.
     */
    private String url;

    public static void start(Context context, String email, String faceUrl) {
        Intent starter = new Intent(context, SalesUserInfoActivity.class);
        starter.putExtra("email", email);
        starter.putExtra("faceUrl", faceUrl);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_user_info);
        getTitleBar2().setTitleText(R.string.user_info_title);
        email = getIntent().getStringExtra("email");
        // The avatar is shown with a circular crop, with the sales icon displayed while it loads.
        Glide.with(this).load(getIntent().getStringExtra("faceUrl"))
                .placeholder(R.drawable.icon_h7_sales)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) findViewById(R.id.iv_face));
        ((UserInfoLayout) findViewById(R.id.ll_email)).setTvRightText(email);
        findViewById(R.id.btn_user_detail).setOnClickListener(v -> {
            // Taps before the lookup has set url are ignored.
            if (!TextUtils.isEmpty(url)) SalesUserInfoDetailActivity.start(mContext, email, url);
        });
        SalesHttpRequest.getInstance().getUsersByCondition(email, 1, (code, body, tag) -> {
            // Replies for other request tags are ignored.
            if (!Constant.GET_USERS_BY_CONDITION.equals(tag)) return;
            if (code != 0) {
                // A non-zero code is shown as a request-timeout toast.
                new ToastUtil(mContext).showToast(mContext, R.string.public_requesttimeout);
                return;
            }
            try {
                BaseResponse<List<SearchAccountBean>> response = new Gson().fromJson(body,
                        new TypeToken<BaseResponse<List<SearchAccountBean>>>() {}.getType());
                // Only the first match is used; a success with no matches leaves url unset and
                // shows nothing.
                if (response.isSuccess() && response.getContent() != null && !response.getContent().isEmpty()) {
                    url = response.getContent().get(0).getUrl();
                } else if (!response.isSuccess()) {
                    // A failed status shows the error text that ErrorMsg builds from the server's
                    // code and message.
                    new ToastUtil(mContext).showToast(mContext, ErrorMsg.getErrorMsg(response.getErrCode(), response.getMsg()));
                }
            } catch (Exception e) {
                // Parse errors are only logged, so url stays unset.
                e.printStackTrace();
            }
        });
    }
}
