/*
 * A value type for a card's expiry, equal by month and year. A Gson adapter writes it through
 * month() and reads it back through the constructor, so parsed input passes the same month check.
 */
package payment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/** A card's expiry: month 1..12 and the full year, e.g. 2027. */
public final class CardExpiry {
    public final int month;
    public final int year;

    public CardExpiry(int month, int year) {
        if (month < 1 || month > 12) {
            // Only the month is checked; the year takes any int, including 0 or a two-digit value
            // such as 27.
            throw new IllegalArgumentException("month must be 1..12, was " + month);
        }
        this.month = month;
        this.year = year;
    }

    /** The month as two digits, e.g. "03". */
    public String month() {
        // Locale.ROOT keeps ASCII digits whatever the device locale; e.g. 3 gives "03" and 12
        // gives "12".
        return String.format(Locale.ROOT, "%02d", month);
    }

    public String formatMonth() {
        return month();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CardExpiry && ((CardExpiry) obj).month == month && ((CardExpiry) obj).year == year;
    }

    @Override
    public int hashCode() {
        // Equal expiries give equal hashes, as equals requires; e.g. 3/2027 gives 3*31+2027 =
        // 2120.
        return month * 31 + year;
    }

    @Override
    public String toString() {
        return "CardExpiry(month=" + month + ", year=" + year + ')';
    }

    /** Stores an expiry in JSON as "MM/YYYY". */
    public static final class CardExpiryAdapter implements JsonSerializer<CardExpiry>, JsonDeserializer<CardExpiry> {
        @Override
        public JsonElement serialize(CardExpiry src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.month() + "/" + src.year);
        }

        @Override
        public CardExpiry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String[] parts = json.getAsString().split("/");
            try {
                // Every failure here is rethrown as Gson's JsonParseException. For example, "03"
                // has no slash, so parts[1] throws; "ab/2027" fails to parse; and "13/2027" fails
                // the month check.
                return new CardExpiry(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            } catch (RuntimeException e) {
                throw new JsonParseException("Bad card expiry " + json, e);
            }
        }
    }
}
