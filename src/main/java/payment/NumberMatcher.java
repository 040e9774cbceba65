/*
 * Decides whether a card number, possibly still being typed, fits a scheme rule. PrefixMatcher
 * checks a fixed leading digit string, and RangeMatcher checks that the leading digits fall inside
 * a numeric range. match returns a Match giving how many leading characters were checked and
 * whether the number is long enough to settle the rule, or null when the number cannot fit.
 */
package payment;


import builder.BooleanAppender;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import text.StringAppender;

public abstract class NumberMatcher {

    public static final class PrefixMatcher extends NumberMatcher {

        public final String prefix;

        public PrefixMatcher(int i) {
            super();
            // Stores the int as its decimal string, so prefix 51 becomes "51".
            String str = String.valueOf(i);
            Intrinsics.checkNotNullParameter(str, "prefix");
            this.prefix = str;
        }

        @Override // payment.NumberMatcher
        public final Match match(String str) {
            Intrinsics.checkNotNullParameter(str, "number");
            String prefix = this.prefix;
            // Example with prefix "51": "5105" gives Match(2, true), "5" gives Match(1, false)
            // because it may still become 51, and "4" gives null. An empty number is a prefix of
            // every prefix, so it gives Match(0, false).
            if (StringsKt.startsWith(str, prefix, false)) {
                return new Match(prefix.length(), true);
            }
            if (StringsKt.startsWith(prefix, str, false)) {
                return new Match(str.length(), false);
            }
            return null;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrefixMatcher)) {
                return false;
            }
            return Intrinsics.areEqual(this.prefix, ((PrefixMatcher) obj).prefix);
        }

        public final int hashCode() {
            return this.prefix.hashCode();
        }

        public final String toString() {
            return StringAppender.appendString(new StringBuilder("Prefix(prefix="), this.prefix, ')');
        }
    }

    public static final class RangeMatcher extends NumberMatcher {

        public final int end;

        public final int start;

        public RangeMatcher(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override // payment.NumberMatcher
        public final Match match(String str) {
            Intrinsics.checkNotNullParameter(str, "number");
            int i = this.start;
            // The digit count of start sets how many leading characters are compared, and
            // isComplete holds once the number has at least that many.
            int length = String.valueOf(i).length();
            boolean isComplete = str.length() >= length;
            int min = Math.min(length, str.length());
            // Nothing typed yet fits every range, as it fits every prefix.
            if (min == 0) {
                return new Match(0, false);
            }
            // Both bounds are cut to the same min digits as the number, so a partial number is
            // checked against the range's prefixes. Example with 2221 to 2720: "25" checks 25
            // against 22..27 and gives Match(2, false), while "2800" checks 2800 against
            // 2221..2720 and gives null.
            int parseInt = Integer.parseInt(StringsKt.take(String.valueOf(i), min));
            int parseInt2 = Integer.parseInt(StringsKt.take(String.valueOf(this.end), min));
            Integer parsed = StringsKt.toIntOrNull(StringsKt.take(str, min));
            // Leading characters that do not parse as an integer, such as letters, rule the number
            // out.
            if (parsed == null) {
                return null;
            }
            int intValue = parsed.intValue();
            if (parseInt > intValue || intValue > parseInt2) {
                return null;
            }
            return new Match(min, isComplete);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RangeMatcher)) {
                return false;
            }
            RangeMatcher rangeMatcher = (RangeMatcher) obj;
            return this.start == rangeMatcher.start && this.end == rangeMatcher.end;
        }

        public final int hashCode() {
            return (this.start * 31) + this.end;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Range(start=");
            sb.append(this.start);
            sb.append(", end=");
            return StringAppender.appendString(sb, this.end, ')');
        }
    }

    public abstract Match match(String str);

    /**
     * Result of a match: length is the count of leading characters compared, and isComplete tells
     * whether the rule was fully decided.
     */
    public static final class Match {

        public final int length;
    
        public final boolean isComplete;
    
        public Match(int length, boolean isComplete) {
            this.length = length;
            this.isComplete = isComplete;
        }
    
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Match)) {
                return false;
            }
            Match match = (Match) obj;
            return this.length == match.length && this.isComplete == match.isComplete;
        }
    
        public final int hashCode() {
            return (this.length * 31) + (this.isComplete ? 1 : 0);
        }
    
        public final String toString() {
            StringBuilder sb = new StringBuilder("Match(length=");
            sb.append(this.length);
            sb.append(", isComplete=");
            return BooleanAppender.appendBoolean(sb, this.isComplete, ')');
        }

    }
}
