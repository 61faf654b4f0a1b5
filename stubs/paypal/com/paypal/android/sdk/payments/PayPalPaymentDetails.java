// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PayPalPaymentDetails.
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPaymentDetails implements Serializable {
    private final BigDecimal shipping;
    private final BigDecimal subtotal;
    private final BigDecimal tax;

    public PayPalPaymentDetails(BigDecimal shipping, BigDecimal subtotal, BigDecimal tax) {
        this.shipping = shipping;
        this.subtotal = subtotal;
        this.tax = tax;
    }

    JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("shipping", shipping.toPlainString()).put("subtotal", subtotal.toPlainString())
                .put("tax", tax.toPlainString());
    }
}
