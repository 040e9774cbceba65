package text;

/** Ends a data class's toString: appends the last value and the closing character. */
public final class StringAppender {
    private StringAppender() {
    }

    public static String appendString(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
