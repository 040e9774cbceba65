package app.ui.components;

/** One step of a data class's hashCode: adds the value's hash (0 for null) and multiplies. */
public final class HashHelper {
    private HashHelper() {
    }

    public static int hashWith(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combine(Object value, int hash, int multiplier) {
        return hashWith(value, hash, multiplier);
    }
}
