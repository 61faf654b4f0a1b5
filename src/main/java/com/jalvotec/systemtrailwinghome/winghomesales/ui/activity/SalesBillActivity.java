/*
 * Shows a user's bill history in two switchable tabs, refill records and consumption records,
 * hosted in one container. onCreate reads the area server address from the intent and initData
 * builds or restores both fragments, before onResume fetches the order info. A successful response
 * is handed to both fragments at once, and the two text tabs call selectFragment to hide the
 * current fragment and show the chosen one. mCurrentIndex is the shared state telling which
 * fragment is visible.
 */
package com.jalvotec.systemtrailwinghome.winghomesales.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.winghomesales.bean.BillBean;
import com.jalvotec.systemtrailwinghome.winghomesales.http.SalesHttpRequest;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesBillRecordFragment;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.fragment.SalesRefillFragment;

import java.lang.reflect.Type;

/**
 * Module:  SalesBillActivity
 */
public class SalesBillActivity extends BaseActivity {

    /**
     * FIRST and SECOND index mFragments; the casts in requestData depend on the refill fragment at
     * FIRST and the record fragment at SECOND.
     */
    private static final int FIRST = 0;

    private static final int SECOND = 1;

    /**
     * Not saved across recreation, so a recreated activity starts on the first tab again.
     */
    private int mCurrentIndex = FIRST;

    private String email;

    private Fragment[] mFragments;//装载的fragment

    private ToastUtil mToastUtil;

    /**
     * Base address that getUserOrderInfo appends its path to; the response check in requestData
     * rebuilds the same string.
     */
    private String areaServerIp;

    @BindView(R.id.tv_refill_record)
    TextView tvRefillRecord;
    @BindView(R.id.tv_consume_record)
    TextView tvConsumeRecord;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Both extras are read back by name in onCreate and initData.
     */
    public static void start(Context context, String email, String areaServerIp) {
        Intent starter = new Intent(context, SalesBillActivity.class);
        starter.putExtra("email", email);
        starter.putExtra("areaServerIp", areaServerIp);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sales_bill);
        ButterKnife.bind(this);

        getTitleBar2().getTvTitle().setText(R.string.user_bill_title);
        areaServerIp = getIntent().getStringExtra("areaServerIp");
        if (!TextUtils.isEmpty(areaServerIp)) {
            // The inner replace yields "UserConsumer", so that word is removed wherever it appears
            // in the address, while the slashes around it stay.
            areaServerIp = areaServerIp.replace("UserConsumer/".replace("/", ""), "");
        }
        // Must run before onResume, since requestData writes into mFragments and uses mToastUtil
        // set up there.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes both tabs each time the user comes back to this
        // screen.
        requestData();
    }

    /*
     * 获取订单信息
     */
    private void requestData() {
        showLoading();
        // The callback's url argument identifies which request the response belongs to.
        SalesHttpRequest.getInstance().getUserOrderInfo(email, areaServerIp, (code, body, url) -> {
            try {//code==0表示成功调用接口
                hideLoading();
                //url为调用的接口的url
                if (!url.equals(areaServerIp + "TransactionConsumer/bill/getUserOrderInfo")) {
                    // Responses for any other address are dropped, so only the order-info result
                    // reaches the fragments.
                    return;
                }
                if (code == 0) {
                    // A TypeToken keeps the generic BillBean type, which Gson would otherwise lose
                    // to erasure.
                    Type userRealName = new TypeToken<BaseResponse<BillBean>>() {
                    }.getType();
                    BaseResponse<BillBean> response = new Gson().fromJson(body, userRealName);
                    //isSuccess为true表示获取信息成功，body为获取到的数据
                    if (response.isSuccess()) {
                        ((SalesRefillFragment) mFragments[FIRST]).setData(response.getContent());
                        ((SalesBillRecordFragment) mFragments[SECOND]).setData(response.getContent());
                    } else {
                        //失败则显示提示信息，内容为错误代码
                        String errorMsg = ErrorMsg.getErrorMsg(response.getErrCode(), response.getMsg());
                        // ErrorMsg maps the server's error code, with its message as fallback,
                        // into text for the toast.
                        mToastUtil.showToast(mContext, errorMsg);
                    }
                } else {
                    //调用接口失败，内容为超时
                    mToastUtil.showToast(mContext, R.string.public_requesttimeout);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while handling the response, including bad JSON or a null body, ends
                // in the same timeout toast as a failed call.
                mToastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        });
    }

    /**
     * Looks for fragments by class-name tag first, so a recreated activity reuses those the
     * FragmentManager restored instead of stacking duplicates in the container.
     */
    private void initData() {
        email = getIntent().getStringExtra("email");
        mToastUtil = new ToastUtil(mContext);
        mFragments = new Fragment[2];
        Fragment restoredFirst = getSupportFragmentManager().findFragmentByTag(SalesRefillFragment.class.getName());
        Fragment restoredSecond = getSupportFragmentManager().findFragmentByTag(SalesBillRecordFragment.class.getName());
        // Both must be found; if only one was restored, two new ones are created and added.
        if (restoredFirst != null && restoredSecond != null) {
            mFragments[FIRST] = restoredFirst;
            mFragments[SECOND] = restoredSecond;
            // Since mCurrentIndex is FIRST here, the restored state always shows the refill tab.
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(mFragments[SECOND])
                    .show(mFragments[mCurrentIndex]).commit();
            return;
        }
        // The tags given below are the ones the restore lookup above searches for.
        mFragments[FIRST] = SalesRefillFragment.newInstance();
        mFragments[SECOND] = SalesBillRecordFragment.newInstance();
        //使用add()和show()方法默认将第一个添加的Fragment设置为可见
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mFragments[FIRST], SalesRefillFragment.class.getName())
                .add(R.id.fl_container, mFragments[SECOND], SalesBillRecordFragment.class.getName())
                .hide(mFragments[SECOND])
                .show(mFragments[mCurrentIndex]).commit();

    }

    @OnClick({R.id.tv_refill_record, R.id.tv_consume_record})
    public void onViewClicked(View view) {
        // Guards clicks that arrive before initData has filled the array.
        if (mFragments == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_refill_record:
                selectFragment(FIRST);
                // The selected tab gets text_color_four and the other text_color_third; the second
                // case swaps them.
                tvRefillRecord.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_four));
                tvConsumeRecord.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_third));
                break;
            case R.id.tv_consume_record:
                selectFragment(SECOND);
                tvRefillRecord.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_third));
                tvConsumeRecord.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_four));
                break;
        }
    }

    /*
     * 选择显示第几个页面
     */
    private void selectFragment(int index) {
        // Re-selecting the visible tab does nothing, which avoids an empty transaction.
        if (mCurrentIndex == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(mFragments[mCurrentIndex]);//隐藏当前页面
        // Both fragments are added in initData, so this branch normally just shows; the else adds
        // the fragment without a tag.
        if (mFragments[index].isAdded()) {
            fragmentTransaction.show(mFragments[index]);
        } else {
            fragmentTransaction.add(R.id.fl_container, mFragments[index]).show(mFragments[index]);
        }
        fragmentTransaction.commit();
        // Updated only after commit so the next call hides the fragment now visible.
        mCurrentIndex = index;
    }


}
