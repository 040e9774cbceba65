package convert;

public final class ReadableInstantConverter extends AbstractConverter implements InstantConverter {
    public static final ReadableInstantConverter INSTANCE = new ReadableInstantConverter();

    @Override
    public final tx.a_2 getChronology(Object object) {
        // Passes the object's own chronology through tx.c_2.b, as the base class does with null.
        return tx.c_2.b(((tx.f_2) object).getChronology());
    }

    @Override
    public final long getMillis(Object object) {
        return ((tx.f_2) object).j();
    }

    @Override
    public final Class<?> getSupportedType() {
        return tx.f_2.class;
    }
}
