/*
 * Reads an unsigned decimal run from text between start and limit and returns its value and the
 * index just past it. It returns null when no digit is there or when the value exceeds
 * Integer.MAX_VALUE. For "ab123x" with start 2 and limit 6, the result is value 123, end 5.
 */
package app.parse;

public final class DigitsResult {
    public final long value;
    public final int end;

    public DigitsResult(long value, int end) {
        this.value = value;
        this.end = end;
    }

    public static DigitsResult parseDigits(int start, int limit, String text) {
        if (start >= limit) {
            return null;
        }
        int pos = start;
        long result = 0;
        while (true) {
            if (pos >= limit) {
                break;
            }
            char charAt = text.charAt(pos);
            if (charAt < '0' || charAt > '9') {
                break;
            }
            result = (result * 10) + ((long) (charAt - '0'));
            if (result > 2147483647L) {
                return null;
            }
            pos++;
        }
        if (pos != start) {
            return new DigitsResult(result, pos);
        }
        return null;
    }
}
