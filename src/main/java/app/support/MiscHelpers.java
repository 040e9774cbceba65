/*
 * Provides small string and hash helpers plus two code-to-name tables. builderOf and concat join
 * their arguments in order, and throwIfZero turns a zero value into a NullPointerException that
 * names the argument. hashLong folds a long into an int before the seed-and-multiply step. The
 * name tables return "null" text for 0 and for unknown codes.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class MiscHelpers {
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return (new StringBuilder(first)).append(second).append(third).append(fourth).append(fifth);
    }

    public static void throwIfZero(String name, int value) {
        if (value == 0) {
            // For a name of "id", the message is "id must not be null".
            NullPointerException exception = new NullPointerException(Intrinsics.stringPlus(name, " must not be null"));
            throw exception;
        }
    }

    public static int hashLong(long value, int seed, int multiplier) {
        // Long.hashCode XORs the high and low 32 bits, so 1L << 32 folds to 1 and then gives (1 +
        // seed) * multiplier.
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static String usageName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "InMeasureBlock";
        } else if (value == 2) {
            return "InLayoutBlock";
        } else if (value == 3) {
            return "NotUsed";
        } else {
            return "null";
        }
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String varianceName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "INVARIANT";
        } else if (value == 2) {
            return "IN";
        } else if (value == 3) {
            return "OUT";
        } else {
            return "null";
        }
    }
}
