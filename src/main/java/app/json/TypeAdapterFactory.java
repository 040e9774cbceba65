/*
 * Builds a TypeAdapter for a given type token and SerializationPolicy.
 */
package app.json;

import app.reflect3.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(SerializationPolicy gson, TypeToken<T> typeToken);
}
