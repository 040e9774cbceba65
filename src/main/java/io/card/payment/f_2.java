package io.card.payment;

import android.text.Editable;
import android.text.Spanned;

/**
 * Accepts any input and keeps the trimmed text in D. It is valid when that text has 1 to E
 * characters, so with E=4 the entry "  ab " becomes "ab" and is valid.
 */
public final class f_2 implements k_2 {
    public final int E;
    public String D;

    public f_2(int maxLength) {
        this.E = maxLength;
    }

    public final void a(Editable editable) {
        this.D = editable.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        a(editable);
    }

    public boolean b() {
        return isValid();
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Returning null keeps every insertion unchanged, so length is enforced only by isValid.
        return null;
    }

    public String getValue() {
        return this.D;
    }

    public boolean isValid() {
        return this.D != null && this.D.length() > 0 && this.D.length() <= this.E;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
