/*
 * Base for adapters that turn the next JsonReader value into a T.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader jsonReader) throws IOException;
}
