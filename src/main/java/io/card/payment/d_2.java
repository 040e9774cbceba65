/*
 * Accepts text of exactly D characters. filter blocks insertions past the limit, afterTextChanged
 * stores the text in E, and both b and isValid report whether its length equals D.
 */
package io.card.payment;

import android.text.Editable;
import android.text.Spanned;

public final class d_2 implements k_2 {
    public int D;
    public String E;

    public d_2(int value) {
        this.D = value;
    }

    public void afterTextChanged(Editable editable) {
        this.E = editable.toString();
    }

    public boolean b() {
        return isValid();
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Deletions (end 0) always pass. Otherwise dest.length()+(destEnd−destStart)+end must not
        // exceed D. With D=3 and dest "12", typing one char gives 3 and is accepted, and a fourth
        // gives 4 and is rejected.
        boolean valid2 = end <= 0 || dest.length() + destEnd - destStart + end <= this.D;
        return valid2 ? null : "";
    }

    public String getValue() {
        return this.E;
    }

    public boolean isValid() {
        return this.E != null && this.E.length() == this.D;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
