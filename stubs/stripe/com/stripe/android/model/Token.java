// Stand-in for Stripe Android SDK com.stripe.android.model.Token.
package com.stripe.android.model;

public class Token {
    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "Token{id=" + id + ", card=" + card.getLast4() + "}";
    }
}
