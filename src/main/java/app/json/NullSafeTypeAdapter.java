package app.json;

import java.io.IOException;

import yj.JsonReader;

/**
 * Wraps a TypeAdapter, reading a null token as null.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // Token 9 is consumed and read as null
        if (jsonReader.y0() == 9) {
            jsonReader.q0();
            return null;
        }
        return delegate.read(jsonReader);
    }
}
