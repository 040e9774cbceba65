/*
 * Watches an edit field and stores its text as the PIN in the card view model only when
 * IntParser.toIntOrNull accepts the text and it is exactly four characters long.
 */
package app.ui.tasks;

import android.text.Editable;
import android.text.TextWatcher;

import card.CardStateHolder;

import parsing.IntParser;

public final class PinTextWatcher implements TextWatcher {
    public final CardNumberFragment fragment;

    public PinTextWatcher(CardNumberFragment cardNumberFragment) {
        this.fragment = cardNumberFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        // Text shorter or longer than four characters is never stored, so partial input leaves the
        // previously stored value in place.
        if (IntParser.toIntOrNull(text) != null && text.length() == 4) {
            CardStateHolder cardStateHolder = this.fragment.getCardViewModel().pinState;
            cardStateHolder.getClass();
            cardStateHolder.value = text;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
