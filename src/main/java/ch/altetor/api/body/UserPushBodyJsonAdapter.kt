/*
 * Reads and writes UserPushBody as a JSON object with the keys locale and user_push_notification,
 * delegating each value to an adapter obtained from Moshi. fromJson collects both values while
 * scanning the object, requires locale, then builds the body and replaces its map only when the
 * JSON supplied one. toJson writes both keys in a fixed order. The id lists passed to the body's
 * constructor never go through this adapter, so a read body never regains them.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserPushBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPushBody>() {
    /**
     * Index order here matches the when branches in fromJson: 0 is locale and 1 is
     * user_push_notification.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "locale",
            "user_push_notification")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "locale")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "userPushNotification")

    @Volatile
    private var constructorRef: Constructor<UserPushBody>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("UserPushBody").append(')')
        }

    override fun fromJson(reader: JsonReader): UserPushBody {
        var locale: String? = null
        var userPushNotification: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options, which falls to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for locale throws instead of being treated as an
                    // absent key.
                    locale = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("locale", "locale", reader)
                }
                1 -> {
                    userPushNotification = mapOfStringAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("userPushNotification",
                            "user_push_notification", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing locale key throws here; the constructor then runs init with both id lists
        // null, so the new body starts with an empty map.
        return UserPushBody(
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
        ).apply {
            // Keeps the empty map from init when the JSON had no user_push_notification key.
            this.userPushNotification = userPushNotification ?: this.userPushNotification
        }
    }

    override fun toJson(writer: JsonWriter, value: UserPushBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("user_push_notification")
        mapOfStringAnyAdapter.toJson(writer, value.userPushNotification)
        writer.endObject()
    }
}
