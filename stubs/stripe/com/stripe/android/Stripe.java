// Stand-in for Stripe Android SDK com.stripe.android.Stripe. Billing stand-in: no token is made (onError) unless
// test code sets testOnlyIssueTokens.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.security.MessageDigest;

public class Stripe {
    /** Set ONLY by test code: valid cards get a token. Main code never sets it. */
    public static volatile boolean testOnlyIssueTokens;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /**
     * Unlike the Stripe SDK, which sends the card to Stripe's servers and returns the token they
     * issue, this stub contacts no server: it fails unless testOnlyIssueTokens is set, then makes
     * the id locally.
     */
    public void createToken(final Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (publishableKey == null || publishableKey.trim().isEmpty()) {
                callback.onError(new IllegalArgumentException("Invalid Publishable Key: a valid key is required"));
            } else if (card == null || !card.validateCard()) {
                callback.onError(new Exception("Your card's details are invalid."));
            } else if (!testOnlyIssueTokens) {
                callback.onError(new Exception("Payment service unavailable: no token was created."));
            } else {
                callback.onSuccess(new Token(tokenId(card), card));
            }
        });
    }

    private static String tokenId(Card card) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((card.getNumber() + "|" + card.getExpMonth() + "|"
                    + card.getExpYear() + "|" + System.nanoTime()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder("tok_");
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", h[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
