/*
 * Forwards edited text from an Editable to the fragment's updateCardNumber unless the check
 * against the view model's current numberState value rejects it. The text is read with toString
 * just before the check, and the same string is the one passed on.
 */
package app.ui.tasks;

import android.text.Editable;

import mt.k_2;
import mt.l_2;

import ys.u_2;

public final class SearchInputListener extends l_2 implements lt.l_2 {
    public final CardNumberFragment fragment;

    public SearchInputListener(CardNumberFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object obj) {
        Editable editable = (Editable) obj;
        k_2.h("input", editable);
        String text = editable.toString();
        if (!k_2.c(text, this.fragment.getCardViewModel().numberState.value)) {
            this.fragment.updateCardNumber(text);
        }
        return u_2.a;
    }
}
