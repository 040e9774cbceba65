package convert;

public final class StringConverter extends AbstractConverter implements InstantConverter {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public final long getMillis(Object object) {
        // Parses the string through wx.f_2.e0; any exception from that call reaches the caller.
        return wx.f_2.e0.g(null).b((String) object);
    }

    @Override
    public final Class<?> getSupportedType() {
        return String.class;
    }
}
