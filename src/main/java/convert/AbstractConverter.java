package convert;

/**
 * Base for the converters; reads as Converter[type name], or Converter[null] when no type is
 * supported.
 */
public abstract class AbstractConverter implements Converter {

    public tx.a_2 getChronology(Object object) {
        return tx.c_2.b(null);
    }

    public long getMillis(Object object) {
        return tx.c_2.a();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Converter[");
        stringBuilder.append(getSupportedType() == null ? "null" : getSupportedType().getName());
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
