package text;

/** Ends a data class's toString: appends the last value and the closing character. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendAndBuild(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
