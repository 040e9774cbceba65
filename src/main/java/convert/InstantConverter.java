/*
 * Contract for converters that derive epoch millis and a chronology from an object.
 */
package convert;

public interface InstantConverter extends Converter {
    org.joda.time.Chronology getChronology(Object object);

    long getMillis(Object object);
}
