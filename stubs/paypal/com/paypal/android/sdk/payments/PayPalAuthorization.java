// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PayPalAuthorization (a future-payment consent).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;


public final class PayPalAuthorization implements Parcelable {
    private final String environment;
    private final String authorizationCode;

    public PayPalAuthorization(String environment, String authorizationCode) {
        this.environment = environment;
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getEnvironment() {
        return environment;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            // The client object carries only environment and platform, while the SDK's own JSON
            // also reports its version and product name.
            json.put("client", new JSONObject().put("environment", environment).put("platform", "Android"));
            json.put("response", new JSONObject().put("code", authorizationCode));
            json.put("response_type", "authorization_code");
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
        dest.writeString(authorizationCode);
    }

    public static final Creator<PayPalAuthorization> CREATOR = new Creator<PayPalAuthorization>() {
        public PayPalAuthorization createFromParcel(Parcel in) {
            return new PayPalAuthorization(in.readString(), in.readString());
        }

        public PayPalAuthorization[] newArray(int size) {
            return new PayPalAuthorization[size];
        }
    };
}
