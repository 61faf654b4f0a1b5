// Stand-in for Stripe Android SDK com.stripe.android.model.Card (card data with the local checks).
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear == null || expYear >= 100 ? expYear : Integer.valueOf(2000 + expYear);
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public String getNumber() {
        return number;
    }

    public String getLast4() {
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    private boolean isAmex() {
        return number != null && (number.startsWith("34") || number.startsWith("37"));
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** 13 to 19 digits (15 for American Express) passing the Luhn check. */
    public boolean validateNumber() {
        // Unlike the Stripe SDK, which checks the length each card brand allows, this stub accepts
        // any 13 to 19 digits for numbers not starting with 34 or 37.
        if (number == null || !number.matches("\\d{13,19}") || (isAmex() && number.length() != 15)) return false;
        int sum = 0;
        for (int i = number.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = number.charAt(i) - '0';
            if (k % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A month 1..12 of this month or later. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) return false;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return expYear > year || (expYear == year && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    /** 3 digits, 4 for American Express. */
    public boolean validateCVC() {
        return cvc != null && cvc.matches(isAmex() ? "\\d{4}" : "\\d{3}");
    }
}
