package app.json;

import java.io.IOException;

import yj.JsonReader;

public interface NumberParser {
    Number parseNumber(JsonReader reader) throws IOException;
}
