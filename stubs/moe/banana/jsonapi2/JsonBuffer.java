// Stand-in for moshi-jsonapi (not served here): a JSON value (meta, links) kept as read.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

public final class JsonBuffer implements Serializable {
    public final Object value;

    public JsonBuffer(Object value) {
        this.value = value;
    }

    public <R> R get(JsonAdapter<R> adapter) {
        return adapter.fromJsonValue(value);
    }

    static final class Adapter extends JsonAdapter<JsonBuffer> {
        @Override
        public JsonBuffer fromJson(JsonReader reader) throws IOException {
            return new JsonBuffer(reader.readJsonValue());
        }

        @Override
        public void toJson(JsonWriter writer, JsonBuffer buffer) throws IOException {
            writer.jsonValue(buffer == null ? null : buffer.value);
        }
    }
}
