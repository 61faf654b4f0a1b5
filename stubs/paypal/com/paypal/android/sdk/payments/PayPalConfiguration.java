// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PayPalConfiguration (billing stand-in).
package com.paypal.android.sdk.payments;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public final class PayPalConfiguration implements Parcelable {
    private static String clientMetadataId;
    private String environment;
    private boolean acceptCreditCards = true;
    private String clientId;

    public PayPalConfiguration() {
    }

    private PayPalConfiguration(Parcel in) {
        environment = in.readString();
        acceptCreditCards = in.readInt() != 0;
        clientId = in.readString();
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration acceptCreditCards(boolean acceptCreditCards) {
        this.acceptCreditCards = acceptCreditCards;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    String getEnvironment() {
        return environment;
    }

    String getClientId() {
        return clientId;
    }

    /** One id per app run that identifies this device's payments. */
    public static synchronized String getClientMetadataId(Context context) {
        // The context is ignored here, so the id is a random UUID with its dashes removed, kept
        // until the process ends, not one the SDK derives from device data.
        if (clientMetadataId == null) clientMetadataId = UUID.randomUUID().toString().replace("-", "");
        return clientMetadataId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeInt(acceptCreditCards ? 1 : 0);
        dest.writeString(clientId);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration(in);
        }

        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
