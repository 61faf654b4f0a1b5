// Stand-in for Stripe Android SDK com.stripe.android.view.CardInputWidget: card number, expiry (MM/YY) and CVC fields.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {
    private final EditText numberEdit;
    private final EditText expiryEdit;
    private final EditText cvcEdit;
    private CardInputListener cardInputListener;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        numberEdit = addField("Card number", InputType.TYPE_CLASS_NUMBER, 2f, CardInputListener.FOCUS_CARD);
        expiryEdit = addField("MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f,
                CardInputListener.FOCUS_EXPIRY);
        cvcEdit = addField("CVC", InputType.TYPE_CLASS_NUMBER, 1f, CardInputListener.FOCUS_CVC);
        numberEdit.addTextChangedListener(new Completion() {
            @Override
            void check() {
                if (cardNumber().validateNumber()) cardInputListener.onCardComplete();
            }
        });
        expiryEdit.addTextChangedListener(new Completion() {
            @Override
            void check() {
                if (expiry() != null) cardInputListener.onExpirationComplete();
            }
        });
        cvcEdit.addTextChangedListener(new Completion() {
            @Override
            void check() {
                if (cvcComplete()) cardInputListener.onCvcComplete();
            }
        });
    }

    private EditText addField(String hint, int inputType, float weight, final String focusField) {
        EditText edit = new EditText(getContext());
        edit.setId(generateViewId());
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && cardInputListener != null) cardInputListener.onFocusChange(focusField);
        });
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return edit;
    }

    private Card cardNumber() {
        return new Card(numberEdit.getText().toString(), null, null, null);
    }

    /** {month, year} from MM/YY, MMYY or MM/YYYY; null while incomplete. */
    private int[] expiry() {
        String d = expiryEdit.getText().toString().replaceAll("\\D", "");
        if (d.length() != 4 && d.length() != 6) return null;
        int month = Integer.parseInt(d.substring(0, 2));
        int year = Integer.parseInt(d.substring(2));
        return month < 1 || month > 12 ? null : new int[]{month, year < 100 ? 2000 + year : year};
    }

    private boolean cvcComplete() {
        return cvcEdit.getText().toString().trim().matches("\\d{3,4}");
    }

    /** The card typed in, or null while the number, expiry or CVC is incomplete. */
    public Card getCard() {
        int[] exp = expiry();
        // Unlike the Stripe widget, which also rejects a past expiry and a CVC of the wrong length
        // for the brand, this stub passes any month of any year and any 3 or 4 digits.
        if (!cardNumber().validateNumber() || exp == null || !cvcComplete()) return null;
        return new Card(numberEdit.getText().toString(), exp[0], exp[1], cvcEdit.getText().toString());
    }

    public void setCardInputListener(CardInputListener listener) {
        this.cardInputListener = listener;
    }

    public void setCardNumberTextWatcher(TextWatcher watcher) {
        numberEdit.addTextChangedListener(watcher);
    }

    public void setExpiryDateTextWatcher(TextWatcher watcher) {
        expiryEdit.addTextChangedListener(watcher);
    }

    public void setCvcNumberTextWatcher(TextWatcher watcher) {
        cvcEdit.addTextChangedListener(watcher);
    }

    private abstract class Completion implements TextWatcher {
        abstract void check();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (cardInputListener != null) check();
        }
    }
}
