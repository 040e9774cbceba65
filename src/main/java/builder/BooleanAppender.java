package builder;

/** Ends a data class's toString: appends the last value and the closing character. */
public final class BooleanAppender {
    private BooleanAppender() {
    }

    public static String appendBoolean(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
