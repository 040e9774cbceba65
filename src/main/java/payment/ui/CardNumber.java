package payment.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.o0_2;
import kotlin.LazyKt;

import ch.alpsoft.qoqa.ui.R;

import java.util.ArrayList;

import zs.v_2;
import zs.x_2;

/**
 * Holds typed digits with their CardInfo. Length, validity, hint and checksum results are derived
 * from those two fields.
 */
public final class CardNumber {
    public static final CardNumber EMPTY = new CardNumber("", new CardInfo(x_2.D));

    public final CardInfo cardInfo;

    public final kotlin.Lazy lengthComplete;

    public final String number;

    public final kotlin.Lazy valid;

    public final kotlin.Lazy hintText;

    public final kotlin.Lazy luhnValid;

    public final class LengthCompleteCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public LengthCompleteCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // The number counts as complete only at exactly maxLength digits. For example, 15
            // digits against a maxLength of 16 is incomplete.
            return Boolean.valueOf(cardNumber.number.length() == cardNumber.cardInfo.maxLength);
        }
    }

    public final class EmptyCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public EmptyCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return CardNumber.this.number.length() == 0;
        }
    }

    public final class ValidityCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public ValidityCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // A number is valid only when exactly one scheme matches, the length is complete and
            // the checksum passes.
            return Boolean.valueOf(cardNumber.cardInfo.single && ((Boolean) cardNumber.lengthComplete.getValue()).booleanValue() && ((Boolean) cardNumber.luhnValid.getValue()).booleanValue());
        }
    }

    public final class HintResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public HintResolver() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            // The incorrect-number hint appears only for a complete number of a single scheme that
            // fails validation. Otherwise the scheme hint applies, which is null for a single
            // match.
            if (cardNumber.cardInfo.single && ((Boolean) cardNumber.lengthComplete.getValue()).booleanValue() && !cardNumber.isValid()) {
                return Integer.valueOf(R.string.incorrect_number_hint);
            } else {
                return cardNumber.cardInfo.hintResId;
            }
        }
    }

    public final class LuhnCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public LuhnCheck() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CardNumber cardNumber = CardNumber.this;
            boolean passes = false;
            // If this check returns null, the number fails. Each character is parsed on its own,
            // so a non-digit would throw NumberFormatException.
            if (bw.m_2.K(cardNumber.number) != null) {
                String digitsText = cardNumber.number;
                ArrayList digits = new ArrayList(digitsText.length());
                for (int index = 0; index < digitsText.length(); index++) {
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
                    if (position % 2 != 0) {
                        if (digit != 9) {
                            // Doubling and then taking mod 9 gives the digit sum of the double.
                            // For example, 7 * 2 = 14 and 14 % 9 = 5 = 1 + 4. 9 is kept as 9
                            // because 18 % 9 would give 0.
                            digit = (digit * 2) % 9;
                        } else {
                            digit = 9;
                        }
                    }
                    sum += digit;
                    position = nextPosition;
                }
                // The sum must be a multiple of ten. A sum of 70 passes and 71 fails.
                if (sum % 10 == 0) {
                    passes = true;
                }
            }
            return Boolean.valueOf(passes);
        }
    }

    public CardNumber(String number, CardInfo cardInfo) {
        // number must be non-null. An empty string is allowed and fails the checksum.
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
        this.cardInfo = cardInfo;
        this.lengthComplete = LazyKt.lazy(new LengthCompleteCheck());
        LazyKt.lazy(new EmptyCheck());
        this.valid = LazyKt.lazy(new ValidityCheck());
        this.hintText = LazyKt.lazy(new HintResolver());
        // ValidityCheck and HintResolver read luhnValid, which is assigned last. Neither may be
        // evaluated before the constructor finishes.
        this.luhnValid = LazyKt.lazy(new LuhnCheck());
    }

    public final boolean isValid() {
        return ((Boolean) this.valid.getValue()).booleanValue();
    }
}
