/*
 * Lets the user top up an account by card: it collects an email and card details, tokenizes the
 * card with Stripe, then sends the token, the email and the amount passed in the intent extra
 * "totalMoney" to the recharge endpoint. The pay row is enabled only while checkInput passes, and
 * onClick checks the same conditions again before starting. Server replies for both the recharge
 * call and the startup email lookup arrive through getbackresult, which tells them apart by URL
 * path. isClick blocks a second submission from the tap until the Stripe error or the recharge
 * reply. On success the activity sets RESULT_OK, notifies MainPresenter and finishes, either from
 * the dialog's OK button or after five seconds through PaymentHandler.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MainPresenter;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

import timber.log.Timber;

public class PaymentActivity extends BaseActivity implements View.OnClickListener,HttpCallBack{
    Button pay;
    CardInputWidget mCardInputWidget;
    private LinearLayout llPay;
    private LayoutInflater inflater;
    //自定义的提示弹框
    private CommonDialog commonDialog;
    /**
     * Loading dialog shown from the tap until the Stripe error or the recharge reply arrives.
     */
    private CommonLoaddingDialog commonLoaddingDialog;
    private static final int VIP_PAY_SUCCESS=1;
    private PaymentHandler handler;
    private EditText mEmail;
    private ToastUtil toastUtil;

    private DeviceHttpService deviceHttpService;
    private String TAG="MemberIntroduceActivity";

    /**
     * True while a token or recharge request is in flight; onClick ignores taps while it is set.
     */
    private boolean isClick=false;
    /**
     * Amount as received from the intent; recharge parses it with Double.parseDouble, so a missing
     * extra throws NullPointerException and a non-numeric one throws NumberFormatException at that
     * point.
     */
    private String totalMoney;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_payment);
        toastUtil = new ToastUtil(mContext);
        deviceHttpService=new DeviceHttpService(this,mContext);
        commonLoaddingDialog = new CommonLoaddingDialog(mContext);
        // Created before any request starts, because paySuccessed posts to it.
        handler=new PaymentHandler(this);
        totalMoney = getIntent().getStringExtra("totalMoney");
        initTop();
        initView();
        // Runs after initView because the reply handler writes the stored email into mEmail.
        getStripeEmail();
    }
    private void initView() {
        mCardInputWidget=findViewById(R.id.card_input_widget);
        mEmail = findViewById(R.id.email);
        pay = findViewById(R.id.pay);
        llPay=findViewById(R.id.llPay);
        pay.setText(getString(R.string.account_refill)+":" + totalMoney);
        llPay.setOnClickListener(this);
        // Drops an insertion only when it is exactly one space; returning null keeps any other
        // input, so pasted text such as "a b" still contains its space.
        mEmail.setFilters(new InputFilter[]{ (source, start, end, dest, dstart, dend) -> {if(" ".equals(source)){return "";} return null;}});
        // Every edit to the email re-runs checkInput and switches the pay row on or off to match.
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }
        });
        // Focus changes and field completion in the card widget also re-run checkInput, so the pay
        // row follows the card state as well as the email.
        mCardInputWidget.setCardInputListener(new CardInputListener() {
            @Override
            public void onFocusChange(String s) {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void onCardComplete() {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void onExpirationComplete() {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void onCvcComplete() {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void onPostalCodeComplete() {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }
        });

        // The number, expiry and CVC watchers re-check on each keystroke through onTextChanged,
        // covering edits that raise no completion event.
        mCardInputWidget.setCardNumberTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCardInputWidget.setExpiryDateTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCardInputWidget.setCvcNumberTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(checkInput()){
                    llPay.setEnabled(true);
                }else{
                    llPay.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Returns true only when the trimmed email is non-empty and the widget yields a Card that
     * passes validateCard; a null Card, for example from incomplete fields, counts as invalid.
     */
    private boolean checkInput(){
        if(mEmail==null||mEmail.getText().toString().trim().equals("")){
            return false;
        }
        Card card = mCardInputWidget.getCard();
        if(card == null) {
            return false;
        }else if(!card.validateCard()){
            return false;
        }
        return true;
    }
    private void initTop() {
        getTitleBar2().setTitleText(R.string.pay_title);
    }

    @Override
    public void onClick(View v) {
        // The row's enabled state changes only when a listener fires, so the checks are repeated
        // here, each failure with its own toast.
        if (v.getId() == R.id.llPay) {
            if(isClick){
                return;
            }
            if(mEmail==null||mEmail.getText().toString().trim().equals("")){
                toastUtil.showToast(mContext,R.string.login_emailIsnull);
                return;
            }
            Card card = mCardInputWidget.getCard();
            if(card == null) {
                toastUtil.showToast(mContext,R.string.card_wrong1);

            }else if(!card.validateCard()){
                toastUtil.showToast(mContext,R.string.card_wrong2);
            }else{
                // Set before the loading dialog and token request; cleared in the token error
                // callback or when the recharge reply arrives.
                isClick=true;
                commonLoaddingDialog.showDailog();
                getTocken(card,mEmail.getText().toString());
            }
        }
    }

    /**
     * A new Stripe client is built on each call. On success it goes straight on to recharge and
     * leaves isClick and the loading dialog in place until the server replies.
     */
    private void getTocken(Card card,final String email){
        Timber.tag("yedona").d("getTocken: 充值"+Constant.Publishablekey);
        Stripe stripe = new Stripe(mContext, Constant.Publishablekey);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                Log.e(TAG,"token:"+token);
                recharge(email,token.getId());
            }
            @Override
            public void onError(Exception error) {
                isClick=false;
                commonLoaddingDialog.hideDailog();
                // Picks the message by text: an error message containing "card", such as "Your
                // card was declined", shows card_wrong2, and anything else shows top_up_failed.
                if(error.getMessage().contains("card")){
                    payFailed2(R.string.card_wrong2);

                }else{
                    payFailed2(R.string.top_up_failed);
                }
                Log.e(TAG,"error.getMessage:"+error.getMessage());
            }
        });

    }

    /**
     * One-button dialog that shows a string resource, with a close button that has no listener.
     */
    private void payFailed2(int msg){
        CommonDialog commonDialog=new CommonDialog(mContext);
        commonDialog.creteDialog(msg);
        commonDialog.setPositiveOnClickListener(R.string.public_close,null);
        commonDialog.showTipDialog();
    }

    private void getStripeEmail(){
        deviceHttpService.getStripeEmail();
    }

    private void recharge(String email,String token) {
        deviceHttpService.recharge(email,token,Double.parseDouble(totalMoney));
    }

    /**
     * success == 0 means the HTTP call itself worked; the JSON field "statu" equal to "0" then
     * means the server accepted the request.
     */
    @Override
    public void getbackresult(int success, String result, String url) {
        if("TransactionConsumer/pay/rechargeEncodeNew".equals(url)){
            // Cleared before parsing, so a failed request, a rejected payment or a parse exception
            // still lets the user tap again.
            isClick=false;
            commonLoaddingDialog.hideDailog();
            if(success==0){
                try {
                    JSONObject dataJson=new JSONObject(result);
                    if("0".equals(dataJson.getString("statu"))){
                        setResult(RESULT_OK);
                        MainPresenter.getInstance().topUp();
                        paySuccessed();
                    }else{
                        // A rejection maps errCode and msg through ErrorMsg into the text of the
                        // failure dialog.
                        payFailed(ErrorMsg.getErrorMsg(dataJson.getInt("errCode"),dataJson.getString("msg")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                toastUtil.showToast(mContext, R.string.request_failed);
            }
        }
        if("TransactionConsumer/order/getStripeEmail".equals(url)){
            if(success==0){
                try {
                    JSONObject dataJson=new JSONObject(result);
                    if("0".equals(dataJson.getString("statu"))){
                        JSONObject contentjson=dataJson.getJSONObject("content");
                        String email=contentjson.getString("email");
                        // Both an empty value and the literal text "null" leave the field as the
                        // user left it.
                        if(!TextUtils.isEmpty(email)&&!"null".equals(email)){
                            mEmail.setText(email);
                        }
                    }
                } catch (Exception e) {
                e.printStackTrace();
                }
            }

        }
    }

    /**
     * The OK button and the five-second delayed message both finish the activity, whichever
     * happens first.
     */
    private void paySuccessed(){
        commonDialog=new CommonDialog(mContext);
        commonDialog.creteDialog(R.string.public_prompt,R.string.top_up_succeed);
        commonDialog.setPositiveOnClickListener(R.string.public_ok,new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        //显示提示弹框
        commonDialog.showTipDialog();
        handler.sendEmptyMessageDelayed(VIP_PAY_SUCCESS, 5000);
    }

    /**
     * Static, holding only a weak reference, so a pending delayed message does not keep a finished
     * activity in memory; a cleared reference makes the message do nothing.
     */
    private  static class PaymentHandler extends Handler {
        private WeakReference<Activity> mWeakReference;
        public PaymentHandler(PaymentActivity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PaymentActivity activity = (PaymentActivity) mWeakReference.get();
            if(activity == null){
                return;
            }
            switch(msg.what){
                case VIP_PAY_SUCCESS:
                    // Hides the success dialog before finishing if it is still open.
                    if(activity.commonDialog!=null){
                        activity.commonDialog.hideTipDailog();
                    }
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Failure dialog with top_up_failed as the title and the server's mapped message as the body.
     */
    private void payFailed(String message){
        CommonDialog dialog=new CommonDialog(mContext);
        dialog.creteDialog(R.string.top_up_failed,message);
        dialog.setPositiveOnClickListener(R.string.public_close,null);
        dialog.showTipDialog();
    }


    /**
     * Builds a request for url with uid as a query string parameter; uid 42 gives "uid=42".
     */
    private RequestParams initParam2(String url, int uid) {
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("uid", uid + "");
        return params;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls toastStop on the toast helper each time the activity pauses.
        toastUtil.toastStop();
    }

}
