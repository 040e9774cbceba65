/*
 * Parses a decimal float from a substring: an optional sign, digits with at most one point, and an
 * optional exponent. Digits build up a long significand and a base-ten exponent, and the two power
 * tables scale the significand into the result. Malformed or out-of-range input yields NaN. The
 * pos field is left where parsing stopped.
 */
package app.parse;

public final class FloatParser {
    /**
     * Entry i holds 10^-i, for i from 0 to 38.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = new float[]{1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    /**
     * Entry i holds 10^i up to 10^38. The magnitude check below keeps positive exponents at or
     * under 38, because numDigits is at least 1.
     */
    public static final float[] POWERS_OF_TEN = new float[]{1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 1.0E5f, 1000000.0f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
    public int pos;

    public final float parseFloat(String str, int start, int end) {
        this.pos = start;
        // An empty range gives NaN, as does a lone sign or a point with no digits.
        if (start >= end) {
            return Float.NaN;
        }
        boolean negative;
        char charAt = str.charAt(start);
        if (charAt != '+') {
            if (charAt != '-') {
                negative = false;
            } else {
                negative = true;
                this.pos++;
            }
        } else {
            negative = false;
            this.pos++;
        }
        int numberStart = this.pos;
        long significand = 0L;
        int numDigits = 0;
        // Zeros after the first nonzero digit are held back here until another nonzero digit follows
        int exponent = 0;
        int leadingZeros = 0;
        boolean seenPoint = false;
        int pointPos = 0;
        // For "105", the '0' is held in exponent, and the '5' first multiplies it into the
        // significand, giving 105 with numDigits 3. For "1200", the two zeros stay held, leaving
        // significand 12 and exponent 2.
        while (this.pos < end) {
            char ch = str.charAt(this.pos);
            if (ch == '0') {
                if (numDigits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch >= '1' && ch <= '9') {
                int total = numDigits + exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying a larger
                    // significand by ten would overflow. The sign test after adding the digit
                    // catches any remaining wrap.
                    if (significand > 922337203685477580L) {
                        return Float.NaN;
                    }
                    significand *= 10L;
                }
                if (significand > 922337203685477580L) {
                    return Float.NaN;
                }
                significand = (significand * 10L) + ((long) (ch - '0'));
                numDigits = total + 1;
                if (significand < 0L) {
                    return Float.NaN;
                }
            } else {
                if (ch != '.' || seenPoint) {
                    break;
                }
                // pointPos counts characters from just after the sign, so it equals the number of
                // characters before the point.
                pointPos = this.pos - numberStart;
                seenPoint = true;
            }
            this.pos++;
        }
        if (seenPoint && this.pos == pointPos + 1) {
            return Float.NaN;
        }
        if (numDigits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            // Input made only of zeros, such as "000", parses as zero by treating it as one digit
            // read.
            numDigits = 1;
        }
        if (seenPoint) {
            // With a point, any held trailing zeros are dropped and the exponent is recomputed
            // from the point position. For "0.05" it is 1 - 2 - 1 = -2, and 5 * 0.01 gives 0.05.
            // For "12.50" it is 2 - 0 - 3 = -1, giving 125 * 0.1.
            exponent = pointPos - leadingZeros - numDigits;
        }
        if (this.pos < end) {
            char marker = str.charAt(this.pos);
            if (marker == 'E' || marker == 'e') {
                int next = this.pos + 1;
                this.pos = next;
                // An 'e' at the end of the range, or one followed by a sign but no digits, makes
                // the whole number NaN. An 'e' followed by any other character ends the number
                // before the 'e'.
                if (next == end) {
                    return Float.NaN;
                }
                char sign = str.charAt(next);
                boolean expNegative;
                boolean noExponent;
                if (sign != '+') {
                    if (sign != '-') {
                        switch (sign) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                expNegative = false;
                                noExponent = false;
                                break;
                            default:
                                // Not an exponent: leave the position on the 'E'
                                this.pos--;
                                expNegative = false;
                                noExponent = true;
                                break;
                        }
                    } else {
                        expNegative = true;
                        this.pos++;
                        noExponent = false;
                    }
                } else {
                    expNegative = false;
                    this.pos++;
                    noExponent = false;
                }
                if (!noExponent) {
                    int expStart = this.pos;
                    int expValue = 0;
                    while (this.pos < end) {
                        char digit = str.charAt(this.pos);
                        if (digit < '0' || digit > '9') {
                            break;
                        }
                        if (expValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        expValue = (expValue * 10) + (digit - '0');
                        this.pos++;
                    }
                    if (this.pos == expStart) {
                        return Float.NaN;
                    }
                    if (expNegative) {
                        exponent -= expValue;
                    } else {
                        exponent += expValue;
                    }
                }
            }
        }
        // magnitude is the count of digits before the decimal point of the normalized value.
        // Outside 39 to -44 the value lies beyond float range and is reported as NaN, not infinity
        // or zero.
        int magnitude = numDigits + exponent;
        if (magnitude <= 39 && magnitude >= -44) {
            float result = significand;
            if (significand != 0L) {
                if (exponent > 0) {
                    result *= POWERS_OF_TEN[exponent];
                } else if (exponent < 0) {
                    // Exponents below -38 are past the table, so 1e-20 is applied first in double
                    // precision and the rest is looked up.
                    if (exponent < -38) {
                        result = (float) (result * 1e-20);
                        exponent += 20;
                    }
                    result *= NEGATIVE_POWERS_OF_TEN[-exponent];
                }
            }
            return negative ? -result : result;
        }
        return Float.NaN;
    }
}
