/*
 * Contract for reading one number from a JsonReader, possibly throwing IOException.
 */
package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

public interface NumberParser {
    Number parseNumber(JsonReader reader) throws IOException;
}
