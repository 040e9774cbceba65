// Stand-in for moshi-jsonapi (not served here): null-aware read and write helpers.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class g_2 {
    private g_2() {
    }

    /** Reads a value, or null when the JSON holds null. */
    public static <T> T b(JsonReader reader, JsonAdapter<T> adapter) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return adapter.fromJson(reader);
    }

    /** Writes a value; a null is written as JSON null only when serializeNull is set. */
    public static <T> void d(JsonWriter writer, JsonAdapter<T> adapter, T value, boolean serializeNull)
            throws IOException {
        if (value != null) {
            adapter.toJson(writer, value);
        } else if (serializeNull) {
            boolean old = writer.getSerializeNulls();
            writer.setSerializeNulls(true);
            writer.nullValue();
            writer.setSerializeNulls(old);
        } else {
            writer.nullValue();
        }
    }
}
