// Stand-in for Stripe Android SDK com.stripe.android.view.CardInputListener.
package com.stripe.android.view;

public interface CardInputListener {
    String FOCUS_CARD = "focus_card";
    String FOCUS_EXPIRY = "focus_expiry";
    String FOCUS_CVC = "focus_cvc";

    void onFocusChange(String focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();

    void onPostalCodeComplete();
}
