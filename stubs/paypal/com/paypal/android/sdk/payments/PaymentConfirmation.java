// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PaymentConfirmation (an approved payment).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class PaymentConfirmation implements Parcelable {
    private final String environment;
    private final PayPalPayment payment;
    private final String paymentId;
    private final String createTime;

    PaymentConfirmation(String environment, PayPalPayment payment, String paymentId) {
        this.environment = environment;
        this.payment = payment;
        this.paymentId = paymentId;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.createTime = fmt.format(new Date());
    }

    private PaymentConfirmation(Parcel in) {
        environment = in.readString();
        payment = in.readParcelable(PayPalPayment.class.getClassLoader());
        paymentId = in.readString();
        createTime = in.readString();
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("client", new JSONObject().put("environment", environment).put("platform", "Android"));
            // The id and create time are made on the device and the state is always approved,
            // while the SDK reports what PayPal's servers returned; the client object also lacks
            // the SDK's version and product name.
            json.put("response", new JSONObject().put("id", paymentId).put("state", "approved")
                    .put("create_time", createTime).put("intent", payment.toJSONObject().optString("intent")));
            json.put("response_type", "payment");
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
        dest.writeString(environment);
        dest.writeParcelable(payment, flags);
        dest.writeString(paymentId);
        dest.writeString(createTime);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in);
        }

        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
