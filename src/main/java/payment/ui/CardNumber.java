/*
 * Holds a typed card number together with the CardInfo for its matching schemes. From these it
 * derives whether the length is complete, whether the digits pass the Luhn checksum, whether the
 * number is valid and which hint to show. Each derived flag is an inner check wrapped by z_2.v and
 * read through getValue. Validity combines a single scheme, a complete length and a passing Luhn
 * check, and the hint in turn reads validity.
 */
package payment.ui;

import androidx.compose.ui.platform.o0_2;
import androidx.compose.ui.platform.z_2;

import ch.alpsoft.qoqa.ui.R;

import java.util.ArrayList;

import zs.v_2;
import zs.x_2;

public final class CardNumber {
    /**
     * Starting value: an empty number paired with a CardInfo built from x_2.D.
     */
    public static final CardNumber EMPTY = new CardNumber("", new CardInfo(x_2.D));

    public final CardInfo cardInfo;

    public final ys.k_2 lengthComplete;

    public final String number;

    public final ys.k_2 valid;

    public final ys.k_2 hintText;

    public final ys.k_2 luhnValid;

    public final class LengthCompleteCheck extends mt.l_2 implements lt.a_2 {
        public LengthCompleteCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // Length must equal maxLength exactly: for the generic limit of 16, only 16 characters
            // count as complete, and 15 or 17 do not.
            return Boolean.valueOf(cardNumber.number.length() == cardNumber.cardInfo.maxLength);
        }
    }

    public final class EmptyCheck extends mt.l_2 implements lt.a_2 {
        public EmptyCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return CardNumber.this.number.length() == 0;
        }
    }

    public final class ValidityCheck extends mt.l_2 implements lt.a_2 {
        public ValidityCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // Valid only when one scheme is settled, the length is complete and the Luhn check
            // passes; with several candidate schemes, even a correct-looking number stays invalid.
            return Boolean.valueOf(cardNumber.cardInfo.single && ((Boolean) cardNumber.lengthComplete.getValue()).booleanValue() && ((Boolean) cardNumber.luhnValid.getValue()).booleanValue());
        }
    }

    public final class HintResolver extends mt.l_2 implements lt.a_2 {
        public HintResolver() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // The incorrect-number hint appears only for a full-length number of a settled scheme
            // that fails validation, e.g. 16 digits failing Luhn. Any other state falls back to
            // cardInfo.hintResId, which is null for a single scheme.
            if (cardNumber.cardInfo.single && ((Boolean) cardNumber.lengthComplete.getValue()).booleanValue() && !cardNumber.isValid()) {
                return Integer.valueOf(R.string.incorrect_number_hint);
            } else {
                return cardNumber.cardInfo.hintResId;
            }
        }
    }

    public final class LuhnCheck extends mt.l_2 implements lt.a_2 {

        public LuhnCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            boolean passes = false;
            // Digits are parsed only when bw.m_2.K returns non-null; otherwise the check reports
            // false.
            if (bw.m_2.K(cardNumber.number) != null) {
                String digitsText = cardNumber.number;
                ArrayList digits = new ArrayList(digitsText.length());
                for (int index = 0; index < digitsText.length(); index++) {
                    // Each character is parsed on its own, and a non-digit character here would
                    // make Integer.parseInt throw NumberFormatException.
                    digits.add(Integer.valueOf(Integer.parseInt(String.valueOf(digitsText.charAt(index)))));
                }
                int position = 0;
                int sum = 0;
                // Luhn checksum: every second digit counted from the right is doubled
                for (Object digitValue : v_2.z0(digits)) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        o0_2.G();
                        throw null;
                    }
                    int digit = ((Number) digitValue).intValue();
                    // Odd positions in the iteration order are transformed. (d*2)%9 equals
                    // doubling and adding the two digits, e.g. 7 -> 14 -> 5. A 9 is kept as 9
                    // because 18%9 would give 0.
                    if (position % 2 != 0) {
                        if (digit != 9) {
                            digit = (digit * 2) % 9;
                        } else {
                            digit = 9;
                        }
                    }
                    sum += digit;
                    position = nextPosition;
                }
                // Passes when the total is a multiple of 10: a sum of 70 passes and 71 does not.
                if (sum % 10 == 0) {
                    passes = true;
                }
            }
            return Boolean.valueOf(passes);
        }
    }

    public CardNumber(String number, CardInfo cardInfo) {
        mt.k_2.h("number", number);
        this.number = number;
        this.cardInfo = cardInfo;
        // Checks that read other derived values (ValidityCheck, HintResolver) reach them through
        // these fields and isValid.
        this.lengthComplete = z_2.v(new LengthCompleteCheck());
        z_2.v(new EmptyCheck());
        this.valid = z_2.v(new ValidityCheck());
        this.hintText = z_2.v(new HintResolver());
        this.luhnValid = z_2.v(new LuhnCheck());
    }

    /**
     * Reads the derived validity flag; HintResolver also calls this.
     */
    public final boolean isValid() {
        return ((Boolean) this.valid.getValue()).booleanValue();
    }
}
