/*
 * Copies edit-field text into the card view model's value state whenever IntParser.toIntOrNull
 * accepts the whole text; any other input leaves the stored value unchanged.
 */
package app.ui.tasks;

import android.text.Editable;
import android.text.TextWatcher;

import card.CardFieldState;

import parsing.IntParser;

public final class ValueTextWatcher implements TextWatcher {
    public final CardNumberFragment fragment;

    public ValueTextWatcher(CardNumberFragment cardNumberFragment) {
        this.fragment = cardNumberFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = String.valueOf(editable);
        // Unlike the PIN watcher there is no length check, and the raw string is stored rather
        // than the parsed number.
        if (IntParser.toIntOrNull(text) != null) {
            CardFieldState state = this.fragment.getCardViewModel().valueState;
            state.getClass();
            state.value = text;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
