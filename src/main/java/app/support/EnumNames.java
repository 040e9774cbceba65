/*
 * Maps small integer codes to constant names and holds a few unrelated one-line helpers: a
 * modifier combiner, a view-model factory call, a map filler, a seeded hash step and a listener
 * callback. Each name method compares its argument against a fixed run of codes and returns the
 * matching string. interactionName, jsonTokenName, flexibilityName and triggerStateName return the
 * text "null" for code 0 and for anything out of range. paymentParamName, positiveValue and
 * negativeValue instead share the range 1 to 15 and throw outside it, so a code that names a
 * payment parameter also selects its values. No method keeps state or needs a call order.
 */
package app.support;

import java.util.HashMap;

/**
 * The constructor keeps no fields, and the only instance behaviour is m, which forwards to the
 * listener.
 */
public final class EnumNames implements hd.n_2.a_2 {
    public EnumNames(pb.b_2.a_2 eventTime, String value) {}

    public static int[] _values() {
        return j.d_2.d(15);
    }

    /**
     * Code 0 and any code outside 1 to 2 give the literal text "null", not a null reference, so
     * the result can be printed or concatenated without a check.
     */
    public static String interactionName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "CLICKABLE";
        } else if (value == 2) {
            return "DISMISSIBLE";
        } else {
            return "null";
        }
    }

    /**
     * Returns modifier itself when other is the p2.h_2.a_2.D instance, so no wrapper is built.
     * Otherwise it returns a new p2.c_2 with modifier first and other second. other goes to
     * mt.k_2.h with its name before it is compared.
     */
    public static p2.h_2 combineModifiers(p2.h_2 modifier, p2.h_2 other) {
        mt.k_2.h("other", other);
        int modifierFlag = p2.h_2.y;
        return other != p2.h_2.a_2.D ? new p2.c_2(modifier, other) : modifier;
    }

    /**
     * Codes 1 to 10 follow the order listed, so 5 gives "NAME" and 10 gives "END_DOCUMENT". Code
     * 0, negatives and 11 upward give the text "null".
     */
    public static String jsonTokenName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "BEGIN_ARRAY";
        } else if (value == 2) {
            return "END_ARRAY";
        } else if (value == 3) {
            return "BEGIN_OBJECT";
        } else if (value == 4) {
            return "END_OBJECT";
        } else if (value == 5) {
            return "NAME";
        } else if (value == 6) {
            return "STRING";
        } else if (value == 7) {
            return "NUMBER";
        } else if (value == 8) {
            return "BOOLEAN";
        } else if (value == 9) {
            return "NULL";
        } else if (value == 10) {
            return "END_DOCUMENT";
        } else {
            return "null";
        }
    }

    /**
     * Uses the same scheme as interactionName: 1 to 3 each name a kind, and 0 or anything else
     * gives "null".
     */
    public static String flexibilityName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "INFLEXIBLE";
        } else if (value == 2) {
            return "FLEXIBLE_UPPER_BOUND";
        } else if (value == 3) {
            return "FLEXIBLE_LOWER_BOUND";
        } else {
            return "null";
        }
    }

    /**
     * For example, 3 gives "READY". Out-of-range codes fall back to "null" text rather than
     * throwing.
     */
    public static String triggerStateName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "UNKNOWN";
        } else if (value == 2) {
            return "NONE";
        } else if (value == 3) {
            return "READY";
        } else if (value == 4) {
            return "FIRED";
        } else {
            return "null";
        }
    }

    /**
     * extras is only passed to mt.k_2.h. The model comes from factory.a(modelClass) alone, so
     * anything carried in extras does not reach the created model.
     */
    public static androidx.lifecycle.c1_2 createViewModel(androidx.lifecycle.g1_2.b_2 factory, Class modelClass, a6.a_2 extras) {
        mt.k_2.h("modelClass", modelClass);
        mt.k_2.h("extras", extras);
        return factory.a(modelClass);
    }

    /**
     * The int values are boxed to Integer and the keys are put in argument order. If two keys are
     * equal the later value wins; for example, firstKey equal to thirdKey leaves thirdValue under
     * that key.
     */
    public static void putEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * Codes start at 1, not 0. Code 0, negatives and anything above 15 reach throw null, which
     * raises a NullPointerException instead of returning a default.
     */
    public static String paymentParamName(int value) {
        if (value == 1) {
            return "sub_pmethod";
        } else if (value == 2) {
            return "intrumCustomerEmailConfirmed";
        } else if (value == 3) {
            return "intrumCustomerInfo1";
        } else if (value == 4) {
            return "intrumCustomerInfo2";
        } else if (value == 5) {
            return "intrumDeliveryMethod";
        } else if (value == 6) {
            return "intrumDeviceFingerprintId";
        } else if (value == 7) {
            return "intrumPaperInvoice";
        } else if (value == 8) {
            return "intrumRepaymentType";
        } else if (value == 9) {
            return "intrumRiskOwner";
        } else if (value == 10) {
            return "intrumSiteID";
        } else if (value == 11) {
            return "intrumVerifiedDocument1Type";
        } else if (value == 12) {
            return "intrumVerifiedDocument1Number";
        } else if (value == 13) {
            return "intrumVerifiedDocument1Issuer";
        } else if (value == 14) {
            return "intrumCustomData";
        } else if (value == 15) {
            return "intrumFirstRateAmount";
        } else {
            throw null;
        }
    }

    // Only the paper invoice parameter has a positive value.
    public static String positiveValue(int value) {
        // Codes 1 to 6 and 8 to 15 return a null reference, unlike the "null" text of the other
        // name methods. Codes outside 1 to 15 throw a NullPointerException, matching
        // paymentParamName.
        if (value >= 1 && value <= 6) {
            return null;
        } else if (value == 7) {
            return "YES";
        } else if (value >= 8 && value <= 15) {
            return null;
        } else {
            throw null;
        }
    }

    // Only the paper invoice parameter has a negative value.
    public static String negativeValue(int value) {
        // Mirrors positiveValue with "NO" for code 7, so the two methods together give both values
        // for that one parameter.
        if (value >= 1 && value <= 6) {
            return null;
        } else if (value == 7) {
            return "NO";
        } else if (value >= 8 && value <= 15) {
            return null;
        } else {
            throw null;
        }
    }

    public static void addWithFlag(u2.o_2 target, u2.a0_2 item) {
        target.n(item, 1);
    }

    public static int hashCombine(q3.x_2 value, int seed, int multiplier) {
        // seed is added before multiplying, in int arithmetic that wraps on overflow; for example,
        // hashCode 5, seed 2 and multiplier 31 give (5 + 2) * 31 = 217. A null value throws from
        // hashCode().
        return (value.hashCode() + seed) * multiplier;
    }

    /**
     * A listener that is not a pb.b_2 makes the cast throw ClassCastException before T is called.
     */
    @Override
    public void m(Object listener) {
        ((pb.b_2) listener).T();
    }
}
