// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PayPalPayment (what is to be paid).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class PayPalPayment implements Parcelable {
    public static final String PAYMENT_INTENT_SALE = "sale";
    public static final String PAYMENT_INTENT_AUTHORIZE = "authorize";
    public static final String PAYMENT_INTENT_ORDER = "order";

    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;
    private PayPalItem[] items;
    private PayPalPaymentDetails paymentDetails;
    private String custom;
    private Object providedShippingAddress;
    private boolean shippingAddressesRetrieval;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    private PayPalPayment(Parcel in) {
        String a = in.readString();
        amount = a == null ? null : new BigDecimal(a);
        currencyCode = in.readString();
        shortDescription = in.readString();
        paymentIntent = in.readString();
        items = (PayPalItem[]) in.readSerializable();
        paymentDetails = (PayPalPaymentDetails) in.readSerializable();
        custom = in.readString();
        shippingAddressesRetrieval = in.readInt() != 0;
    }

    public PayPalPayment items(PayPalItem[] items) {
        this.items = items;
        return this;
    }

    public PayPalPayment paymentDetails(PayPalPaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
        return this;
    }

    public PayPalPayment custom(String custom) {
        this.custom = custom;
        return this;
    }

    /**
     * This stub accepts any Object, unlike the SDK, whose providedShippingAddress takes a
     * ShippingAddress.
     */
    public PayPalPayment providedShippingAddress(Object shippingAddress) {
        this.providedShippingAddress = shippingAddress;
        return this;
    }

    public PayPalPayment enablePayPalShippingAddressesRetrieval(boolean enable) {
        this.shippingAddressesRetrieval = enable;
        return this;
    }

    public boolean isNoShipping() {
        return !shippingAddressesRetrieval && providedShippingAddress == null;
    }

    /** Valid when the amount is positive and a currency, description and intent are given. */
    boolean isProcessable() {
        return amount != null && amount.signum() > 0 && currencyCode != null && !currencyCode.isEmpty()
                && shortDescription != null && paymentIntent != null;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("amount", amount == null ? null : amount.toPlainString()).put("currency_code", currencyCode)
                    .put("short_description", shortDescription).put("intent", paymentIntent);
            if (items != null) {
                JSONArray array = new JSONArray();
                for (PayPalItem item : items) array.put(item.toJSONObject());
                json.put("item_list", array);
            }
            if (paymentDetails != null) json.put("details", paymentDetails.toJSONObject());
            if (custom != null) json.put("custom", custom);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount == null ? null : amount.toPlainString());
        dest.writeString(currencyCode);
        dest.writeString(shortDescription);
        dest.writeString(paymentIntent);
        dest.writeSerializable(items);
        dest.writeSerializable(paymentDetails);
        dest.writeString(custom);
        dest.writeInt(shippingAddressesRetrieval ? 1 : 0);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        public PayPalPayment createFromParcel(Parcel in) {
            return new PayPalPayment(in);
        }

        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
