/*
 * Formats a card number field and checks its validity. filter rejects input beyond the length of
 * the detected CardType and puts spaces between digit groups as text arrives. afterTextChanged
 * strips the text to digits into D and normalizes spaces at group positions. filter and
 * afterTextChanged share E, the position of a space the user deleted, so the digit before it is
 * removed too. isValid requires the full length plus a Luhn checksum.
 */
package io.card.payment;

import app.interop.TypeConverters;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public final class b_2 implements k_2 {
    /**
     * Space positions for 15-digit numbers, for example "3782 822463 10005".
     */
    public static final int[] F;
    /**
     * Space positions for 16- and 14-digit numbers, for example "4111 1111 1111 1111".
     */
    public static final int[] G;
    /**
     * Set by filter when a deletion lands on a space, read once and reset to 0 in
     * afterTextChanged.
     */
    public int E;
    public String D;

    static {
        F = new int[]{4, 11};
        G = new int[]{4, 9, 14};
    }

    public b_2() {
    }

    public b_2(String number) {
        this.D = number;
    }

    public void afterTextChanged(Editable editable) {
        int shortLength;
        String value = TypeConverters.extractDigits(editable.toString());
        this.D = value;
        CardType cardType = CardType.fromCardNumber(value);
        int deletePosition = this.E;
        // Backspacing over a space would change nothing visible, so the digit before it is
        // removed. For "4111 1" the space at 4 is deleted, E=4, the text becomes "41111", and
        // deleting [3,4) leaves "4111".
        if (deletePosition > 1) {
            int deleteStart = deletePosition - 1;
            this.E = 0;
            if (deletePosition > deleteStart) {
                editable.delete(deleteStart, deletePosition);
            }
        }
        int index = 0;
        while (true) {
            shortLength = 14;
            if (index >= editable.length()) {
                break;
            }
            char charAt = editable.charAt(index);
            // At group positions a missing space is inserted; anywhere else a stray space is
            // removed and the index is stepped back to recheck the shifted character.
            if ((cardType.numberLength() == 15 && (index == 4 || index == 11)) || ((cardType.numberLength() == 16 || cardType.numberLength() == shortLength) && (index == 4 || index == 9 || index == 14))) {
                if (charAt != ' ') {
                    editable.insert(index, " ");
                }
            } else if (charAt == ' ') {
                editable.delete(index, index + 1);
                index--;
            }
            index++;
        }
    }

    /**
     * True only when the digit count equals the detected type's length.
     */
    public boolean b() {
        if (TextUtils.isEmpty(this.D)) {
            return false;
        }
        return this.D.length() == CardType.fromCardNumber(this.D).numberLength();
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        Spanned dest2 = new SpannableStringBuilder(dest).replace(destStart, destEnd, source, start, end);
        String s = TypeConverters.extractDigits(dest2.toString());
        int maxLength = CardType.fromCardNumber(s).numberLength();
        // Dropping the whole insertion keeps the digit count at or below the type's length.
        if (s.length() > maxLength) {
            return "";
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(source);
        int[] indexes = maxLength == 15 ? F : G;
        int replacedLength = destEnd - destStart;
        int end2 = end;
        for (int index = 0; index < indexes.length; index++) {
            // An empty source means a deletion; E is recorded only when the deleted range starts
            // exactly on a space.
            if (source.length() == 0 && destStart == indexes[index] && dest.charAt(destStart) == ' ') {
                this.E = indexes[index];
            }

            // insert spaces
            if (destStart - replacedLength <= indexes[index] && destStart + end2 - replacedLength >= indexes[index]) {
                // j is the group position relative to the inserted text. Typing "1" after "4111"
                // gives destStart=4 and j=0, so a space is inserted, making " 1" and the field
                // "4111 1". end2 grows so later positions count the added space.
                int j = indexes[index] - destStart;
                if (j == end2 || (j >= 0 && j < end2 && spannableBuilder.charAt(j) != ' ')) {
                    spannableBuilder.insert(j, " ");
                    end2++;
                }
            }
        }
        return spannableBuilder;
    }

    public String getValue() {
        return this.D;
    }

    public boolean isValid() {
        if (!b()) {
            return false;
        }
        // Luhn checksum over the digits, read from the last one backwards
        String s = this.D;
        int[][] digitValues = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {0, 2, 4, 6, 8, 1, 3, 5, 7, 9}};
        StringCharacterIterator iterator = new StringCharacterIterator(s);
        int sum = 0;
        int position = 0;
        for (char c = iterator.last(); c != CharacterIterator.DONE; c = iterator.previous()) {
            if (!Character.isDigit(c)) {
                return false;
            }
            // Row 1 holds each digit doubled with its digits summed, such as 7→14→5. For
            // "4111111111111111" the undoubled ones sum to 8, the doubled ones to 7×2+8=22, and 30
            // is divisible by 10.
            sum += digitValues[position & 1][c - '0'];
            position++;
        }
        return sum % 10 == 0;
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
