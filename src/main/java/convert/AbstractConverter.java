/*
 * Base for the converters below: when a subclass does not override them, the chronology is Joda's
 * default and the millis are the current time. toString labels each converter with its
 * getSupportedType.
 */
package convert;

public abstract class AbstractConverter implements Converter {

    public org.joda.time.Chronology getChronology(Object object) {
        // Any input is ignored; passing null yields Joda's ISO chronology in the default zone.
        return org.joda.time.DateTimeUtils.getChronology(null);
    }

    public long getMillis(Object object) {
        return org.joda.time.DateTimeUtils.currentTimeMillis();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Converter[");
        // A null supported type prints as "Converter[null]", as NullConverter does.
        stringBuilder.append(getSupportedType() == null ? "null" : getSupportedType().getName());
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
