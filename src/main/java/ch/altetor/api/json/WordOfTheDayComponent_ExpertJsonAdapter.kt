/*
 * Converts WordOfTheDayComponent.Expert to and from a JSON object with six nullable fields, using
 * Moshi. fromJson matches each key by its position in options, hands the value to one of three
 * nested adapters, and clears one bit of mask for each field it reads. If all six keys were
 * present it calls the primary constructor. Otherwise it uses the constructor that takes the mask,
 * looked up by reflection and cached in constructorRef, so that missing fields get their default
 * values. toJson writes the six keys back in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import text.ResourceStrings

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class WordOfTheDayComponent_ExpertJsonAdapter(moshi: Moshi) : JsonAdapter<WordOfTheDayComponent.Expert>() {
    /**
     * The order here sets the indexes that selectName returns, and each index is tied to a mask
     * bit below; for example, "watchword" is index 3 and bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_urls", "image_urls", "name", "watchword",
            "expert_profile_available", "description")
    /**
     * One adapter serves both media fields, since both have the same type.
     */
    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
            emptySet(), "avatarsUrls")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")
    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "profilAvailable")
    /**
     * Volatile lets a constructor found on one thread be seen by others. A race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WordOfTheDayComponent.Expert>? = null
    override fun toString(): String = ResourceStrings.buildString(50, "GeneratedJsonAdapter(WordOfTheDayComponent.Expert)",
            "StringBuilder(capacity).\u2026builderAction).toString()")

    override fun fromJson(reader: JsonReader): WordOfTheDayComponent.Expert? {
        reader.beginObject()
        // All bits start set, and each field read clears its own bit. A key with an explicit JSON
        // null still clears its bit, so null replaces the default.
        var mask = -1
        var avatarsUrls: MediaUrls? = null
        var imageUrls: MediaUrls? = null
        var name: String? = null
        var watchword: String? = null
        var profilAvailable: Boolean? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    avatarsUrls = nullableMediaUrlsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    watchword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    profilAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 through 5 cleared, which means all six keys were read. With only
        // "name" and "description" present, mask is -1 & ~4 & ~32 = -37, so the reflective path
        // runs.
        if (mask == -64) {
            return WordOfTheDayComponent.Expert(avatarsUrls, imageUrls, name, watchword, profilAvailable,
                    description)
        } else {
            // Kotlin generates this signature for a constructor with default parameters: the six
            // values, an int of set bits, and a marker.
            val localConstructor: Constructor<WordOfTheDayComponent.Expert> = this.constructorRef ?: WordOfTheDayComponent.Expert::class.java.getDeclaredConstructor(MediaUrls::class.java,
                    MediaUrls::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask makes the constructor ignore the passed null and use that
            // parameter's default. The last argument fills the marker slot.
            return localConstructor.newInstance(
                    avatarsUrls,
                    imageUrls,
                    name,
                    watchword,
                    profilAvailable,
                    description,
                    mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, expert: WordOfTheDayComponent.Expert?) {
        // A null value is refused here; Moshi's nullSafe wrapper handles null before this adapter
        // is called.
        if (expert == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_urls")
        nullableMediaUrlsAdapter.toJson(writer, expert.avatarsUrls)
        writer.name("image_urls")
        nullableMediaUrlsAdapter.toJson(writer, expert.imageUrls)
        writer.name("name")
        nullableStringAdapter.toJson(writer, expert.name)
        writer.name("watchword")
        nullableStringAdapter.toJson(writer, expert.watchword)
        writer.name("expert_profile_available")
        nullableBooleanAdapter.toJson(writer, expert.profilAvailable)
        writer.name("description")
        nullableStringAdapter.toJson(writer, expert.description)
        writer.endObject()
    }
}
