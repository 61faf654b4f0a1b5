// Stand-in for PayPal Android SDK com.paypal.android.sdk.payments.PaymentActivity. Billing stand-in: the payment is
// never completed (RESULT_CANCELED) unless test code sets testOnlyApprovePayments.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public final class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    /** Set ONLY by test code: approves every valid payment. Main code never sets it. */
    public static volatile boolean testOnlyApprovePayments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        PayPalConfiguration config = getIntent().getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION);
        if (config == null) config = PayPalService.configuration;
        if (payment == null || !payment.isProcessable() || config == null || config.getClientId() == null) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (testOnlyApprovePayments) {
            String id = "PAY-" + UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION,
                    new PaymentConfirmation(config.getEnvironment(), payment, id)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
