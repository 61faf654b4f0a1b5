/*
 * Lets the user buy credit packages with their account balance. onCreate wires the views, starts a
 * balance query and shows a reminder dialog. The query's answer comes back through getbackresult,
 * and dealBalance then stores the balance, package size and price and enables the controls. The
 * plus and reduce listeners change the package count, recompute the cost, and enable or disable
 * the buy button by comparing cost with balance. The buy button sends a recharge request after the
 * user confirms; its reply finishes the activity. After a top-up screen returns, the balance is
 * queried again.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.entity.BalanceBean;
import com.jalvotec.systemtrailwinghome.entity.RechargeIntegralBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.Except;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import timber.log.Timber;

public class RechargeIntegralActivity extends BaseActivity implements HttpCallBack {
    @BindView(R.id.balance)
    TextView balance;
    private CommonLoaddingDialog mCommonLoaddingDialog;
    private DeviceHttpService mDeviceHttpService;
    /**
     * Request code for the top-up screen; onActivityResult and the refill_money launch use the
     * literal 1 instead of this constant.
     */
    private static final int UPDATE_BANLANCE = 1;
    /**
     * Stays 0.0 until a balance reply reaches dealBalance, so initView first shows 0.0 and keeps
     * the buy button disabled.
     */
    double balanceValue;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.ll_recharge_money)
    LinearLayout ll_recharge_money;
    @BindView(R.id.recharge)
    Button recharge;
    @BindView(R.id.diff_money)
    TextView diff_money;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.reduce)
    ImageView reduce;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.plus_number)
    TextView plusNumber;

    /**
     * Number of packages chosen; the listeners keep it between 1 and maxPlusNumber.
     */
    int plusNumberValue = 1;
    double maxPlusNumber = 10;


    /**
     * Cost of the current selection; it holds this 1.00 start value until plus or reduce
     * recomputes it as count times integralPrice.
     */
    double totalMoney = 1.00;
    private ToastUtil mToastUtil;
    /**
     * Credits in one package, taken from the balance reply; the shown credit total is this times
     * plusNumberValue.
     */
    int integralSize;
    @BindView(R.id.integral_size)
    TextView mIntegralSizeTextView;
    /**
     * 积分单价
     */
    double integralPrice = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_recharge_integral);
        ButterKnife.bind(this);

        // Kept disabled until dealBalance learns a positive package price, so the count cannot
        // change while the price is still -1.
        plus.setEnabled(false);
        reduce.setEnabled(false);

        // initData starts the balance query without waiting for it, so initView runs with the
        // default balance and price.
        initTop();
        initData();
        initView();
    }

    private void initData() {
        mCommonLoaddingDialog = new CommonLoaddingDialog(mContext);
        mDeviceHttpService = new DeviceHttpService(this, this.mContext);
        mDeviceHttpService.queryBalance();

        mToastUtil = new ToastUtil(mContext);
    }

    private void initTop() {
        getTitleBar2().setTitleText(R.string.account_credits_title);
        TextView rightTextView = getTitleBar2().getTvTitleRight();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.tool_bar_right_text_color));

        rightTextView.setText(getString(R.string.account_credits_records));
        rightTextView.setOnClickListener(new CreditsHistoryClickListener(this));
        
    }

    /**
     * Static nested class that holds the activity explicitly, so the title-bar click opens the
     * credits history screen.
     */
    private static class CreditsHistoryClickListener implements View.OnClickListener {
        final RechargeIntegralActivity rechargeActivity;

        CreditsHistoryClickListener(RechargeIntegralActivity activity) {
            this.rechargeActivity = activity;
        }

        @Override
        public void onClick(View v) {
            rechargeActivity.startActivity(new Intent(rechargeActivity, CreditsHistoryActivity.class));
        }
    }


    private void initView() {

        balance.setText(balanceValue + "");
        amount.setText((int) (totalMoney) + "");
        // Both branches hide the shortage row; only the enabled state of the buy button depends on
        // having at least 1 in balance.
        if (balanceValue < 1) {
            recharge.setEnabled(false);
            ll_recharge_money.setVisibility(View.INVISIBLE);
        } else {
            recharge.setEnabled(true);
            ll_recharge_money.setVisibility(View.INVISIBLE);
        }
        ll_recharge_money.setVisibility(View.INVISIBLE);

        // The credits reminder is shown once, each time the activity is created, and OK simply
        // closes it.
        CommonDialog creditsWarnDialog = new CommonDialog(mContext);
        creditsWarnDialog.creteDialog(R.string.account_credits_creditremind);
        creditsWarnDialog.setPositiveOnClickListener(R.string.public_ok, null);
        creditsWarnDialog.showTipDialog();

        plus.setOnClickListener(new PlusClickListener(this));

        reduce.setOnClickListener(new ReduceClickListener(this));
    }

    private static class PlusClickListener implements View.OnClickListener {
        final RechargeIntegralActivity rechargeActivity;

        PlusClickListener(RechargeIntegralActivity activity) {
            this.rechargeActivity = activity;
        }

        // @Except lets repeated fast taps through the click filter
        @Except
        @Override
        public void onClick(View v) {
            // Caps the count at maxPlusNumber. The int is widened to double, so with a cap of 10
            // the count stops at exactly 10.
            if (rechargeActivity.plusNumberValue == rechargeActivity.maxPlusNumber) {
                return;
            }
            rechargeActivity.plusNumberValue++;
            // Always true after the increment. The reduce icon is reset to the same drawable that
            // the reduce listener uses at count 1.
            if (rechargeActivity.plusNumberValue > 1) {
                rechargeActivity.reduce.setImageResource(R.drawable.btn_d9_redu);
            }
            // Example: price 5 and count going from 2 to 3 gives totalMoney 15.0. The amount label
            // truncates, so 15.9 would show as 15.
            rechargeActivity.totalMoney = (rechargeActivity.plusNumberValue * rechargeActivity.integralPrice);
            rechargeActivity.amount.setText((int) (rechargeActivity.totalMoney) + "");
            rechargeActivity.plusNumber.setText(rechargeActivity.plusNumberValue + "");
            rechargeActivity.setNotEnoughMoneyText();
            // Plus can only disable the buy button when the cost passes the balance; re-enabling
            // happens only in the reduce listener or dealBalance.
            if (rechargeActivity.totalMoney  > rechargeActivity.balanceValue) {
                rechargeActivity.recharge.setEnabled(false);
                rechargeActivity.ll_recharge_money.setVisibility(View.INVISIBLE);

            } else {
                rechargeActivity.ll_recharge_money.setVisibility(View.INVISIBLE);
            }

            rechargeActivity.mIntegralSizeTextView.setText(String.valueOf(rechargeActivity.integralSize * rechargeActivity.plusNumberValue));

        }
    }

    final void setNotEnoughMoneyText() {
        // Shortfall rounded up to a whole unit. Cost 15 and balance 12.5 give ceil(2.5) = 3. When
        // the balance covers the cost, the value is zero or negative.
        diff_money.setText(" " + (int) (Math.ceil(totalMoney - balanceValue)));
    }


    @OnClick({R.id.recharge, R.id.refill_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                rechargeIntegral();
                break;
            case R.id.refill_money:
                Intent intent = new Intent(this, MemberRechargeActivity.class);
                intent.putExtra("isShowTariff",true);
                // Request code 1 makes onActivityResult query the balance again when the top-up
                // screen closes.
                startActivityForResult(intent,1);
                break;
        }
    }

    private void rechargeIntegral() {
        // Stops only on a negative cost. Zero and the initial 1.00 still reach the confirmation
        // dialog.
        if (totalMoney < 0) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.creteDialog(R.string.sure_buy_credits_tip);
        commonDialog.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mCommonLoaddingDialog.showDailog();
                // Sends the total credits (package size times count) and the current cost. The
                // reply arrives in getbackresult on the recharge API path.
                mDeviceHttpService.rechargeIntegral(integralSize * plusNumberValue, totalMoney);
            }
        });
        commonDialog.setNegativeOnClickListener(R.string.public_cancel, null);
        commonDialog.showTipDialog();
    }


    @Override
    public void getbackresult(int errCode, String errMsg, String apiPath) {
        // Hidden for every reply, including balance queries that were started without showing it,
        // such as the one from onCreate.
        mCommonLoaddingDialog.hideDailog();
        if (apiPath.equals("DeviceConsumer/integral/rechargeIntegralEncode")) {
            // errCode 0 means the request got through, and errMsg then holds the JSON body. The
            // body's own status field decides success.
            if (errCode == 0) {
                RechargeIntegralBean rechargeIntegralBean = new Gson().fromJson(errMsg, RechargeIntegralBean.class);
                Timber.tag("coder").d("getbackresult: " + new Gson().toJson(rechargeIntegralBean));
                // A successful purchase returns RESULT_OK to the caller and closes the screen;
                // nothing here refreshes the balance.
                if (rechargeIntegralBean.getStatus() == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    String msg = ErrorMsg.getErrorMsg(rechargeIntegralBean.getErrCode(), rechargeIntegralBean.getMsg());
                    // Error code 10011 is left without a toast; any other code shows the text that
                    // ErrorMsg maps from it.
                    if (rechargeIntegralBean.getErrCode() != 10011) {
                        mToastUtil.showToast(mContext, msg);
                    }
                }
            } else {
                mToastUtil.showToast(mContext, R.string.request_failed);
            }
        } else if (apiPath.equals("TransactionConsumer/userInfo/queryBalance")) {
            if (errCode == 0) {
                BalanceBean balanceBean = new Gson().fromJson(errMsg, BalanceBean.class);
                if (balanceBean.getStatu() == 0) {
                    dealBalance(balanceBean);
                } else {
                    String msg = ErrorMsg.getErrorMsg(balanceBean.getErrCode(), balanceBean.getMsg());
                    if (balanceBean.getErrCode() != 10011) {
                        // Unlike the recharge branch, this toast puts the numeric error code in
                        // front of the message.
                        mToastUtil.showToast(mContext, balanceBean.getErrCode() + msg);
                    }
                }
            } else {
                mToastUtil.showToast(mContext, R.string.request_failed);
            }
        }
    }

    private void dealBalance(BalanceBean balanceBean) {
        // Replaces the balance, package size and price on every successful query, including the
        // one made after a top-up.
        balanceValue = balanceBean.getContent().getBalance();
        balance.setText(balanceValue + "");
        integralSize = balanceBean.getContent().getIntegralPackageSize();
        integralPrice = balanceBean.getContent().getIntegralPackagePrice();
        mIntegralSizeTextView.setText(integralSize + "");
        if (integralPrice > 0) {
            recharge.setEnabled(true);
            reduce.setEnabled(true);
            plus.setEnabled(true);
        }

        // Compares the balance with the current totalMoney, which is still 1.00 if the count was
        // never changed. An affordable cost leaves the buy button as it was set above.
        if (totalMoney > balanceValue) {
            recharge.setEnabled(false);
            setNotEnoughMoneyText();
            ll_recharge_money.setVisibility(View.INVISIBLE);

        } else {
            ll_recharge_money.setVisibility(View.INVISIBLE);
        }
    }

    private static class ReduceClickListener implements View.OnClickListener {
        final RechargeIntegralActivity rechargeActivity;

        ReduceClickListener(RechargeIntegralActivity activity) {
            this.rechargeActivity = activity;
        }

        // @Except lets repeated fast taps through the click filter
        @Except
        @Override
        public void onClick(View v) {
            // The count never goes below 1, so totalMoney never drops below one package price.
            if (rechargeActivity.plusNumberValue <= 1) {
                return;
            }
            rechargeActivity.plusNumberValue--;

            rechargeActivity.totalMoney =  (rechargeActivity.plusNumberValue * rechargeActivity.integralPrice);
            rechargeActivity.amount.setText((int) (rechargeActivity.totalMoney) + "");
            rechargeActivity.plusNumber.setText(rechargeActivity.plusNumberValue + "");
            if (rechargeActivity.plusNumberValue == 1) {
                rechargeActivity.reduce.setImageResource(R.drawable.btn_d9_redu);
            }
            rechargeActivity.setNotEnoughMoneyText();
            // Re-enables the buy button once the lower cost fits the balance. Example: balance 12
            // and price 5, going from 3 to 2 packages gives 10 <= 12.
            if (rechargeActivity.totalMoney <= rechargeActivity.balanceValue) {
                rechargeActivity.recharge.setEnabled(true);
                rechargeActivity.ll_recharge_money.setVisibility(View.INVISIBLE);
            } else {
                rechargeActivity.ll_recharge_money.setVisibility(View.INVISIBLE);
            }

            rechargeActivity.mIntegralSizeTextView.setText(String.valueOf(rechargeActivity.integralSize*rechargeActivity.plusNumberValue));

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the balance for request code 1 whatever the result code, so a cancelled top-up
        // still triggers a query.
        if (requestCode == 1){
            mCommonLoaddingDialog.showDailog();
            mDeviceHttpService.queryBalance();
        }
    }
}
