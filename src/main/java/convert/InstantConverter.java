package convert;

/**
 * Converter that yields milliseconds and a chronology for an object.
 */
public interface InstantConverter extends Converter {
    tx.a_2 getChronology(Object object);

    long getMillis(Object object);
}
