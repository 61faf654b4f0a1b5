/*
 * Runs a PayPal Android SDK payment. startPayPalService starts PayPalService with a shared
 * configuration, doPayPalPay opens the SDK's PaymentActivity for a result, and confirmPayResult
 * decodes the returned result and reports it through a DoResult callback. The same static config
 * object goes into the service intent and into every payment intent. The Activity that started the
 * payment is expected to pass its onActivityResult arguments to confirmPayResult, where the
 * request code tells the three SDK flows apart.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.jalvotec.systemtrailwinghome.entity.CommodityBean;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 *  PayPal pay helper
 */
public class PayPalHelper {
    private static final String TAG="PayPalHelper";
    private static PayPalHelper payPalHelper;
    private PayPalHelper(){}
    /**
     * confirmPayResult dispatches on these values, so they must not clash with other request codes
     * used by the receiving Activity. Both doPayPalPay overloads start PaymentActivity with
     * REQUEST_CODE_PAYMENT.
     */
    private static final int REQUEST_CODE_PAYMENT = 17;
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 18;
    private static final int REQUEST_CODE_PROFILE_SHARING = 19;
    private static final String CONFIG_ENVIRONMENT= Constant.CONFIG_ENVIRONMENT;
    /**
     * Built once when the class loads. Credit-card entry is off, and the environment and client ID
     * come from Constant. The service start and every payment intent carry this same object, so
     * their settings agree.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .acceptCreditCards(false)
            .clientId(Constant.PAYPAL_CLIENT_ID);
    public static PayPalHelper getInstance(){
        if (payPalHelper==null){
            synchronized (PayPalHelper.class){
                payPalHelper=new PayPalHelper();
            }
        }
        return payPalHelper;
    }
    /**
     * The service gets the same configuration object that the payment intents carry.
     */
    public void startPayPalService(Context context){
        Intent intent = new Intent(context, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        context.startService(intent);
    }
    public void stopPayPalService(Context context){
        context.stopService(new Intent(context, PayPalService.class));
    }
    /**
     * Pays the fixed amount built by getThingToBuy, using the ORDER intent. The context is cast to
     * Activity so it can start for a result; any other kind of Context throws ClassCastException.
     */
    public void doPayPalPay(Context context){
        PayPalPayment thingsToBuy = getThingToBuy(PayPalPayment.PAYMENT_INTENT_ORDER);
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingsToBuy);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
    /**
     * Builds a SALE payment from the commodity. Its price becomes the BigDecimal amount and its
     * name the description, and the currency comes from MyPreference ("USD" if none was saved).
     * Shipping-address retrieval is switched off and no address is supplied. The Activity cast
     * works as in the other overload.
     */
    public void doPayPalPay(Context context,CommodityBean commodityBean){
        PayPalPayment thingsToBuy = new PayPalPayment(new BigDecimal(commodityBean.getPrice()), MyPreference.getInstance().getCurrency(),
                commodityBean.getName(), PayPalPayment.PAYMENT_INTENT_SALE);
        thingsToBuy.enablePayPalShippingAddressesRetrieval(false);
        thingsToBuy.providedShippingAddress(null);
        Timber.tag("yedona").d("doPayPalPay: "+thingsToBuy.isNoShipping());
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingsToBuy);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    private PayPalPayment getThingToBuy(String paymentIntent) {
        return new PayPalPayment(new BigDecimal("10"), "USD", "商品测试",
                paymentIntent);
    }

    private PayPalPayment getStuffToBuy(String paymentIntent) {
        PayPalItem[] items = new PayPalItem[] {
                new PayPalItem("sample item #1", 2, new BigDecimal("0.50"), "USD",
                        "sku-12345678"),
                new PayPalItem("free sample item #2", 1, new BigDecimal("0.00"),
                        "USD", "sku-zero-price"),
                new PayPalItem("sample item #3 with a longer name", 6,
                        new BigDecimal("0.99"), "USD", "sku-33333") };
        BigDecimal subtotal = PayPalItem.getItemTotal(items);
        BigDecimal shipping = new BigDecimal("0.21");
        BigDecimal tax = new BigDecimal("0.67");
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping,
                subtotal, tax);
        BigDecimal amount = subtotal.add(shipping).add(tax);
        PayPalPayment payment = new PayPalPayment(amount, "USD", "sample item",
                paymentIntent);
        payment.items(items).paymentDetails(paymentDetails);

        payment.custom(
                "This is text that will be associated with the payment that the app can use.");
        return payment;
    }
    /**
     * Takes the three values passed to onActivityResult, plus a callback. For
     * REQUEST_CODE_PAYMENT: on RESULT_OK the payment ID goes to confirmSuccess, on RESULT_CANCELED
     * customerCanceled is called, and on RESULT_EXTRAS_INVALID invalidPaymentConfiguration is
     * called. Any other request code or result code returns without a callback.
     */
    public void confirmPayResult(Context context,int requestCode,int resultCode,Intent data,DoResult doResult){
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {

                PaymentConfirmation confirm = data
                        .getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                // The client metadata ID is only logged here.
                String paymentClientContext = PayPalConfiguration.getClientMetadataId(context);
                Log.d(TAG, "confirmPayResult: "+paymentClientContext);

                // An authorization extra may also be present. It is only logged and does not
                // change the payment outcome.
                PayPalAuthorization authorization=data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (authorization!=null){
                    try {
                        String authorization_code = authorization.getAuthorizationCode();
                        // the "response" part holds the authorization code and is left out of the log
                        JSONObject authJson = authorization.toJSONObject();
                        authJson.remove("response");
                        Log.d(TAG, "confirmPayResult:auth "+authJson.toString(4));
                        Log.d(TAG, "confirmPayResult: getEnvironment "+authorization.getEnvironment());
                    } catch (JSONException e) {
                        Log.e("FuturePaymentExample", "an extremely unlikely failure occurred: ",
                                e);
                    }

                }
                // With no confirmation, the method returns and no callback fires.
                if (confirm == null) {
                    return ;
                }
                try {
                    Log.i("PayPalHelper", confirm.toJSONObject().toString(4));
                    Log.i("PayPalHelper", confirm.getPayment().toJSONObject()
                            .toString(4));
                    JSONObject jsonObject = confirm.toJSONObject();
                    if (jsonObject != null) {
                        // Example: a confirmation whose JSON has response.id = "PAY-1" leads to
                        // confirmSuccess("PAY-1"). If "response" is missing, no callback fires.
                        // optString never returns null, so the ID passed on is never null.
                        JSONObject object = jsonObject.optJSONObject("response");
                        if (object != null) {
                            String id = object.optString("id");
                            doResult.confirmSuccess(id);
                        }
                    }

                } catch (JSONException e) {
                    // A JSONException from the JSON conversion or from toString(4) is reported as
                    // confirmNetWorkError.
                    Log.e("PayPalHelper", "an extremely unlikely failure occurred: ", e);
                    doResult.confirmNetWorkError();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("PayPalHelper", "The user canceled.");
                doResult.customerCanceled();
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                doResult.invalidPaymentConfiguration();
                Log.i("PayPalHelper",
                        "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_FUTURE_PAYMENT) {
            // Future-payment branch: on RESULT_OK with an authorization, confirmFuturePayment
            // fires before the JSON is built. If a JSONException follows, confirmNetWorkError is
            // also called for the same result.
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        doResult.confirmFuturePayment();
                        JSONObject authJson = auth.toJSONObject();
                        authJson.remove("response");
                        Log.i("FuturePaymentExample", authJson
                                .toString(4));

                    } catch (JSONException e) {
                        doResult.confirmNetWorkError();
                        Log.e("FuturePaymentExample", "an extremely unlikely failure occurred: ",
                                e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("FuturePaymentExample", "The user canceled.");
                doResult.customerCanceled();
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                doResult.invalidPaymentConfiguration();
                Log.i("FuturePaymentExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        } else if (requestCode == REQUEST_CODE_PROFILE_SHARING) {
            // Profile-sharing results are only logged; no DoResult callback is called for this
            // request code.
            if (resultCode == Activity.RESULT_OK) {
                PayPalAuthorization auth = data
                        .getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        JSONObject authJson = auth.toJSONObject();
                        authJson.remove("response");
                        Log.i("ProfileSharingExample", authJson
                                .toString(4));

                    } catch (JSONException e) {
                        Log.e("ProfileSharingExample", "an extremely unlikely failure occurred: ",
                                e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("ProfileSharingExample", "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("ProfileSharingExample",
                        "Probably the attempt to previously start the PayPalService had an invalid PayPalConfiguration. Please see the docs.");
            }
        }

    }
    /**
     * Outcome callbacks, called on whatever thread calls confirmPayResult. Each result leads to at
     * most one call, except in the future-payment case where confirmNetWorkError can follow
     * confirmFuturePayment.
     */
    public interface DoResult{
        void confirmSuccess(String id);
        void confirmNetWorkError();
        void customerCanceled();
        void invalidPaymentConfiguration();
        void confirmFuturePayment();
    }
}
