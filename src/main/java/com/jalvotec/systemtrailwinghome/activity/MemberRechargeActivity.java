/*
 * Lets the user buy a credit package through one of three payment routes and then refreshes the
 * balance shown on screen. onCreate wires the views, sends the balance and product-list requests,
 * and makes Google Pay the default route; all server replies come back through getbackresult and
 * are told apart by API name. The recharge button is enabled only while the agreement box is
 * ticked and a grid item is selected. Tapping it opens a card-payment screen, a PayPal web page,
 * or the Google Pay helper. PayPal confirmations delivered to onActivityResult are saved locally,
 * then sent to the server, and failed server calls are queued for retry.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.CommodityAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.SelectPaymentMethodDialog;
import com.jalvotec.systemtrailwinghome.database.PayPalDbHelper;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.CommodityBean;
import com.jalvotec.systemtrailwinghome.entity.UnTopUpPaypalBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlaySuccessResp;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareAddGroupActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.MyBillAccountActivity;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.GooglePayHelper;
import com.jalvotec.systemtrailwinghome.util.MobclickAgentUtils;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.PayPalHelper;
import com.jalvotec.systemtrailwinghome.util.RSAUtil;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.UnTopUpPayPalRetryTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 积分充值
 */
public class MemberRechargeActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {
    private TextView mRecharge;
    private DeviceHttpService deviceHttpService;
    private ToastUtil toastUtil;
    /**
     * Read from the launching intent; when true, the title bar shows a right-hand action whose
     * target depends on isIntegrate.
     */
    private boolean isShowTariff = false;
    private CheckBox mAgree;
    private LinearLayout mNoMony;
    TextView     tvPaymentMethod;
    ImageView    ivPaymentMethod;
    /**
     * Holds one of the three PAYMENT_METHOD_ constants; the PayPal initializer is replaced with
     * Google Pay in onCreate.
     */
    int currentPaymentMethod = PAYMENT_METHOD_PAYPAL;
    private static final int PAYMENT_METHOD_PAYPAL = 0;
    private static final int PAYMENT_METHOD_STRIPE = 1;
    private static final int PAYMENT_METHOD_GOOGLE_PAY = 2;

    private RecyclerView      rvCommodity;
    private CommodityAdapter  mCommodityAdapter;
    private double            close;
    /**
     * Row id returned by PayPalDbHelper.insert when a PayPal confirmation arrives; paySuccessed
     * marks that row only while the id is above zero, so zero means no stored row.
     */
    private long              dbID;
    /**
     * Request codes checked in onActivityResult; the Stripe code is the one used when
     * PaymentActivity is started.
     */
    public static final int UPDATE_BANLANCE_STRIPE = 1;
    public static final int UPDATE_BANLANCE_PAYPAL = 2;
    /**
     * PayPal confirmation value kept so the retry record built when the rechargeByPayPal reply
     * arrives can carry it.
     */
    private String paymentNum;
    private boolean isIntegrate;
    private CommonLoaddingDialog                   commonLoaddingDialog;
    /**
     * Registered on the shared GooglePayHelper only when a Google Pay purchase starts, and removed
     * on success and in onDestroy so the singleton no longer holds a listener from this activity.
     */
    private GooglePayHelper.OnGooglePayListener onGooglePayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_recharge);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService = new DeviceHttpService(this, mContext);
        isShowTariff = getIntent().getBooleanExtra("isShowTariff", false);
        isIntegrate = getIntent().getBooleanExtra("isIntegrate", false);
        initTop();
        initView();
        // Created before initData so the queryBalance reply, which hides this dialog, finds it
        // set.
        commonLoaddingDialog = new CommonLoaddingDialog(this);
        setTitleBar(isShowTariff, isIntegrate);
        initData();
        // Replaces the PayPal default so the screen opens with Google Pay chosen, and the label
        // and icon below are set to match.
        currentPaymentMethod = PAYMENT_METHOD_GOOGLE_PAY;
        tvPaymentMethod.setText(R.string.google_pay);
        ivPaymentMethod.setImageResource(R.drawable.img_googlepay1);
        // Each callback hides the loading dialog shown when the purchase started; only onSuccess
        // unregisters the listener.
        onGooglePayListener = new GooglePayHelper.OnGooglePayListener() {
            @Override
            public void onSuccess(PlaySuccessResp tokenBean) {
                commonLoaddingDialog.hideDailog();
                paySuccessed();
                Log.d("recharge", "onSuccess: ");
                if (onGooglePayListener != null) {
                    GooglePayHelper.getInstance().removeOnGooglePayListener(onGooglePayListener);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                commonLoaddingDialog.hideDailog();
                toastUtil.showToast(R.string.in_apppurchase_timeout);
                Log.d("recharge", "onFailure: "+errorMsg);
            }

            @Override
            public void onUserCancel() {
                toastUtil.showToast(R.string.in_apppurchase_cancel);
                commonLoaddingDialog.hideDailog();
                Log.d("recharge", "onUserCancel: ");
            }

            @Override
            public void onNetworkError() {
                commonLoaddingDialog.hideDailog();
                toastUtil.showToast(R.string.in_apppurchase_timeout);
                Log.d("recharge", "onNetworkError: ");
            }

            @Override
            public void onServerFailure(int errType, String msg) {
                commonLoaddingDialog.hideDailog();
                // Turns the server error type and message into display text for the toast.
                String unkonwErrorMsg = ErrorMsg.getErrorMsg(errType, msg);
                toastUtil.showToast(mContext, unkonwErrorMsg);
            }
        };
        // Records an analytics click event for the buy screen.
        MobclickAgentUtils.singClick("buybutton");
    }

    /**
     * Both requests run asynchronously and their answers are handled in getbackresult under their
     * API names, so this code relies on no particular order of arrival.
     */
    private void initData() {
        deviceHttpService.queryBalance();
        deviceHttpService.commodityList();
    }

    private void initView() {
        findViewById(R.id.rlPaymentMethod).setOnClickListener(this);
        mAgree = (CheckBox) findViewById(R.id.pay_agree);
        mRecharge = (TextView) findViewById(R.id.recharge);
        mRecharge.setOnClickListener(this);
        // The agreement box swaps its drawable and re-checks whether the recharge button may be
        // enabled.
        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAgree.setButtonDrawable(R.drawable.btn_common_agree_select);

                } else {
                    mAgree.setButtonDrawable(R.drawable.btn_common_agree_normal);
                }
                resetTopUpBtnEnable();
            }
        });
        tvPaymentMethod = findViewById(R.id.tvPaymentMethod);
        ivPaymentMethod = findViewById(R.id.ivPaymentMethod);

        rvCommodity = findViewById(R.id.rvCommodity);
        // Products are laid out in a grid of four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvCommodity.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled when the getProducts reply arrives.
        mCommodityAdapter = new CommodityAdapter(new ArrayList<>(), this);
        rvCommodity.setAdapter(mCommodityAdapter);
        mCommodityAdapter.setOnSelectChangeListener(new CommodityAdapter.OnSelectChangeListener() {
            @Override
            public void onChange() {
                resetTopUpBtnEnable();
            }
        });

        // The color and clickable spans both run from 0 to the full length, so the whole reminder
        // text is tinted and a tap anywhere on it opens the payment statement page.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.cameras_order_remind));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_color_one));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MemberRechargeActivity.this, UserAgreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.vendor.example/app/payment-statement.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the span only adds an underline and the foreground color
                // set above stays in place of the default link color.
                ds.setUnderlineText(true);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvAgree = (TextView) findViewById(R.id.tvAgree);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spannableString);
    }

    /**
     * A selection position of -1 means no product is chosen; for example, a ticked box with no
     * selection still leaves the button disabled.
     */
    private void resetTopUpBtnEnable() {
        if (mAgree.isChecked() && mCommodityAdapter.getSelectPos() != -1) {
            mRecharge.setEnabled(true);
        } else {
            mRecharge.setEnabled(false);
        }
    }


    private void initTop() {
        getTitleBar2().setTitleText(R.string.cameras_order_title);

    }

    /**
     * Nothing is added unless isShowTariff is set; isIntegrate true opens credit history, false
     * opens the bill account screen.
     */
    private void setTitleBar(boolean isShowTariff, boolean isIntegrate) {
        if (isShowTariff) {
            TextView mRight = getTitleBar2().getTvTitleRight();
            mRight.setVisibility(View.VISIBLE);
            if (isIntegrate) {
                mRight.setText(getString(R.string.cameras_order_records));
                mRight.setOnClickListener(new CreditsHistoryClickListener());
            } else {
                mRight.setText(R.string.cameras_order_bill);
                mRight.setOnClickListener(new MyBillClickListener());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in case a Google Pay purchase was started but never succeeded.
        if (onGooglePayListener != null) {
            GooglePayHelper.getInstance().removeOnGooglePayListener(onGooglePayListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlPaymentMethod:
                // The dialog opens with the current route preselected; onSelect stores the
                // returned position directly, and any value other than the PayPal or Stripe
                // constant is shown as Google Pay.
                SelectPaymentMethodDialog selectPaymentMethodDialog = new SelectPaymentMethodDialog(this);
                selectPaymentMethodDialog.initSelect(currentPaymentMethod);
                selectPaymentMethodDialog.setOnSelectPaymentMethodListener(new SelectPaymentMethodDialog.OnSelectPaymentMethodListener() {
                    @Override
                    public void onSelect(int pos) {
                        currentPaymentMethod = pos;
                        if (pos == PAYMENT_METHOD_PAYPAL) {
                            tvPaymentMethod.setText(getString(R.string.paypal));
                            ivPaymentMethod.setImageResource(R.drawable.img_paypal2);
                        } else if (pos == PAYMENT_METHOD_STRIPE) {
                            tvPaymentMethod.setText(R.string.stripe);
                            ivPaymentMethod.setImageResource(R.drawable.img_stripe1);
                        } else {
                            tvPaymentMethod.setText(R.string.google_pay);
                            ivPaymentMethod.setImageResource(R.drawable.img_googlepay1);
                        }

                    }
                });
                break;
            case R.id.recharge:
                // Guards again even though the button stays disabled without a selection.
                if (mCommodityAdapter.getSelectPos() == -1) {
                    return;
                }

                CommodityBean commodityBean = mCommodityAdapter.getData().get(mCommodityAdapter.getSelectPos());
                if (currentPaymentMethod == PAYMENT_METHOD_STRIPE) {
                    Intent intent = new Intent(MemberRechargeActivity.this, PaymentActivity.class);
                    Log.d("recharge", "onClick: 价格" + commodityBean.getPrice());
                    // The price goes to PaymentActivity; a RESULT_OK answer under
                    // UPDATE_BANLANCE_STRIPE only re-queries the balance.
                    intent.putExtra("totalMoney", commodityBean.getPrice());
                    startActivityForResult(intent, UPDATE_BANLANCE_STRIPE);
                } else if (currentPaymentMethod == PAYMENT_METHOD_PAYPAL) {
                    // The PayPal route hands the web page a JSON object with the server host, user
                    // id, token, RSA-encoded amount, user email and app type.
                    JsonObject jsonObject = new JsonObject();
                    String ip = Constant.ip;
                    // 去掉协议前缀和末尾的斜杠，只保留服务器地址
                    String server = ip.replace("https://", "").replace("http://", "");
                    jsonObject.addProperty("server", server.substring(0, server.length() - 1));
                    jsonObject.addProperty("uid", MyPreference.getInstance().getUserID());
                    jsonObject.addProperty("userToken", MyPreference.getInstance().getUserToken());
                    jsonObject.addProperty("encodeAmount", RSAUtil.encode(commodityBean.getPrice()));
                    jsonObject.addProperty("userEmail", MyPreference.getInstance().getUserName());
                    jsonObject.addProperty("appType", Constant.APP_TYPE);
                    WebViewActivity.start(this, Constant.WEB_PAYPAL_IP, jsonObject.toString());
                }else {
                    // The listener is registered before start so that callbacks from the purchase
                    // reach this screen, and the loading dialog stays up until one of them hides
                    // it.
                    commonLoaddingDialog.showDailog();

                    GooglePayHelper.getInstance().addOnGooglePayListener(onGooglePayListener);
                    //调用支付接口。结果会回调至OnGooglePayListener
                    GooglePayHelper.getInstance().start(commodityBean,this);
                }
                break;
        }
    }

    /**
     * statu is the transport result, where 0 means a reply was received, while the "statu" field
     * inside the JSON, equal to "0", marks success on the server.
     */
    @Override
    public void getbackresult(int statu, String json, String apiName) {
        if ("TransactionConsumer/userInfo/queryBalance".equals(apiName)) {
            // The loading dialog is hidden whatever the outcome, since a balance query follows
            // both screen start and a successful top-up.
            commonLoaddingDialog.hideDailog();
            if (statu == 0) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    if ("0".equals(jsonObject.getString("statu"))) {
                        JSONObject content = jsonObject.getJSONObject("content");
                        if (content != null && !"".equals(content)) {
                            // The balance is shown in double form, so 120 appears as "120.0".
                            double balance = content.getDouble("balance");
                            TextView views = findViewById(R.id.balance);//用户原有点数
                            views.setText(balance + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // The product list is replaced only when the reply holds a non-empty list, so an empty
        // list leaves the current items; a server error shows its text only if the text is
        // non-empty.
        if ("DeviceConsumer/order/getProducts".equals(apiName)) {
            if (statu == 0) {
                try {

                    Type listType = new TypeToken<BaseResponse<List<CommodityBean>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    BaseResponse<List<CommodityBean>> responses = gson.fromJson(json, listType);
                    if ("0".equals(responses.getStatu())) {
                        Log.d("recharge", "mCommodityAdapter: " + gson.toJson(responses));
                        if (responses.getContent() != null) {
                            if (responses.getContent().size() > 0) {
                                // Clears and refills the adapter's own list in place, then redraws
                                // the grid.
                                mCommodityAdapter.getData().clear();
                                mCommodityAdapter.getData().addAll(responses.getContent());
                                mCommodityAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        String unkonwErrorMsg = ErrorMsg.getErrorMsg(responses.getErrCode(), responses.getMsg());
                        if (unkonwErrorMsg != null && !"".equals(unkonwErrorMsg)) {
                            toastUtil.showToast(mContext, unkonwErrorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                // The product request failed at the transport level.
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
        // The retry record is built from the current grid selection and paymentNum before the
        // outcome is checked, so a bad server status, a parse exception and a transport failure
        // all queue the same record with UnTopUpPayPalRetryTask; this relies on the selection
        // still pointing at the purchased item.
        if ("TransactionConsumer/pay/rechargeByPayPal".equals(apiName)) {
            commonLoaddingDialog.hideDailog();
            UnTopUpPaypalBean unTopUpPaypalBean = new UnTopUpPaypalBean();
            unTopUpPaypalBean.setUid("" + MyPreference.getInstance().getUserID());
            CommodityBean commodityBean = mCommodityAdapter.getData().get(mCommodityAdapter.getSelectPos());
            unTopUpPaypalBean.setPID("" + commodityBean.getPid());
            unTopUpPaypalBean.setPaymentNum(paymentNum);
            unTopUpPaypalBean.setCurrency(MyPreference.getInstance().getCurrency());
            unTopUpPaypalBean.setAmount("" + commodityBean.getPrice());
            if (statu == 0) {
                try {
                    // A raw BaseResponse type is enough here because only statu, errCode and msg
                    // are read.
                    Type listType = new TypeToken<BaseResponse>() {
                    }.getType();
                    Gson gson = new Gson();
                    BaseResponse<List<CommodityBean>> responses = gson.fromJson(json, listType);
                    if ("0".equals(responses.getStatu())) {
                        paySuccessed();
                    } else {
                        String unkonwErrorMsg = ErrorMsg.getErrorMsg(responses.getErrCode(), responses.getMsg());
                        if (unkonwErrorMsg != null && !"".equals(unkonwErrorMsg)) {
                            toastUtil.showToast(mContext, unkonwErrorMsg);
                        }
                        UnTopUpPayPalRetryTask.getInstance().addTask(unTopUpPaypalBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UnTopUpPayPalRetryTask.getInstance().addTask(unTopUpPaypalBean);
                }
            } else {
                UnTopUpPayPalRetryTask.getInstance().addTask(unTopUpPaypalBean);
                toastUtil.showToast(mContext, R.string.public_requesttimeout);
            }
        }
    }

    //充值成功
    private void paySuccessed() {
        // dbID is set only in the PayPal confirmation path, and a positive id marks that stored
        // row as topped up.
        if (dbID > 0) {
            PayPalDbHelper.getInstance().updateTopUpSuccess("" + dbID);
        }
        commonDialog = new CommonDialog(mContext);
        commonDialog.creteDialog(R.string.public_prompt, R.string.top_up_succeed);
        commonDialog.setPositiveOnClickListener(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the screen was opened with isAddGroup true, OK moves on to the add-group
                // screen and closes this one; otherwise the dialog simply closes.
                if(  getIntent().getBooleanExtra("isAddGroup",false)){
                    CameraShareAddGroupActivity.Companion.start(MemberRechargeActivity.this);
                    finish();
                }
            }
        });
        commonDialog.showTipDialog();
        // Its reply updates the balance text and hides the loading dialog.
        deviceHttpService.queryBalance();
    }

    //充值失败
    private void payFailed(String msg) {
        // Used by the PayPal helper callbacks for invalid configuration and network errors.
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.creteDialog(R.string.top_up_failed, msg);
        dialog.setPositiveOnClickListener(R.string.public_ok, null);
        dialog.showTipDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pending toasts when the screen leaves the foreground.
        toastUtil.toastStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers trigger a refresh; the PayPal code also shows the success dialog
        // through paySuccessed.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPDATE_BANLANCE_STRIPE) {
                deviceHttpService.queryBalance();
            }
            if (requestCode == UPDATE_BANLANCE_PAYPAL) {
                paySuccessed();
                deviceHttpService.queryBalance();
            }
        }
        // Every result, whatever its request code, is handed to PayPalHelper, which reports back
        // through the DoResult callbacks below.
        PayPalHelper.getInstance().confirmPayResult(this, requestCode, resultCode, data,
                new PayPalHelper.DoResult() {
                    @Override
                    public void confirmSuccess(String val) {
                        // Does nothing without a selection, because the price and product id come
                        // from the selected grid item.
                        if (mCommodityAdapter.getSelectPos() == -1) {
                            return;
                        }
                        paymentNum = val;
                        commonLoaddingDialog.showDailog();
                        CommodityBean mSelectBean = mCommodityAdapter.getData().get(mCommodityAdapter.getSelectPos());

                        CommodityBean commodityBean = mCommodityAdapter.getData().get(mCommodityAdapter.getSelectPos());
                        // The purchase is stored locally before the server call, so the stored row
                        // exists even if the call fails, and its id lets paySuccessed mark it
                        // later.
                        dbID = PayPalDbHelper.getInstance().insert("" + commodityBean.getPrice(), val,
                                "" + commodityBean.getPid());
                        // Sends price, currency, the PayPal confirmation and product id; the reply
                        // is handled in getbackresult under rechargeByPayPal, which also hides the
                        // loading dialog.
                        deviceHttpService.rechargeByPayPal(mSelectBean.getPrice(), MyPreference.getInstance().getCurrency(), val, mCommodityAdapter.getData().get(mCommodityAdapter.getSelectPos()).getPid());
                    }

                    @Override
                    public void confirmFuturePayment() {
                        // Only logs, with no change to the screen.
                        Log.d("recharge", "confirmFuturePayment: ");
                    }

                    @Override
                    public void invalidPaymentConfiguration() {
                        payFailed(getString(R.string.public_requesttimeout));
                        Log.d("recharge", "invalidPaymentConfiguration: ");
                    }

                    @Override
                    public void confirmNetWorkError() {
                        Log.d("recharge", "confirmNetWorkError: ");
                        payFailed(getString(R.string.public_requesttimeout));
                    }

                    @Override
                    public void customerCanceled() {
                        // A user cancel only logs and shows no dialog.
                        Log.d("recharge", "customerCanceled: ");
                    }
                });

    }

    /**
     * Opened from the title bar when the screen was launched with isIntegrate true.
     */
    class CreditsHistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MemberRechargeActivity.this, CreditsHistoryActivity.class));
        }
    }

    /**
     * Opened from the title bar when isShowTariff is true and isIntegrate is false.
     */
    class MyBillClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(MemberRechargeActivity.this, MyBillAccountActivity.class);
            startActivity(intent);

        }
    }
}
