/*
 * Reads and writes Train.SushiTrain as JSON through Moshi. Strings, the boxed speed, the theme
 * images and the sushi list each use their own delegate adapter, and one String adapter serves all
 * three text keys. fromJson marks each key it sees in a bit mask. A full set of keys builds the
 * object directly. Any gap uses Kotlin's default-arguments constructor, looked up once by
 * reflection and kept in constructorRef.
 */
package ch.altetor.api.json

import ch.altetor.api.json.Train.SushiTrain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Train_SushiTrainJsonAdapter(moshi: Moshi) : JsonAdapter<SushiTrain>() {
    /**
     * The position of each key is the index selectName returns: 0 id, 1 speed, 2 theme_title, 3
     * theme_subtitle, 4 theme_images, 5 sushis.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "speed", "theme_title",
        "theme_subtitle", "theme_images", "sushis")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * javaObjectType gives java.lang.Float, so speed can hold null, which the primitive float type
     * could not.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "speed")

    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
        moshi.adapter(MediaUrls::class.java, emptySet(), "themeImages")

    /**
     * The parameterized type keeps Sushi as the element type, which List::class.java alone would
     * erase.
     */
    private val nullableListOfSushiAdapter: JsonAdapter<List<Sushi>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Sushi::class.java), emptySet(),
            "sushis")

    @Volatile
    private var constructorRef: Constructor<SushiTrain>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Train.SushiTrain").append(')') }

    override fun fromJson(reader: JsonReader): SushiTrain {
        reader.beginObject()
        // All bits start set, and reading key i clears bit i even for a JSON null. Bits 0 to 5
        // therefore end up set exactly for the keys that never appeared.
        var mask = -1
        var id: String? = null
        var speed: Float? = null
        var themeTitle: String? = null
        var themeSubtitle: String? = null
        var themeImages: MediaUrls? = null
        var sushis: List<Sushi>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    speed = this.nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    themeTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    themeSubtitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    themeImages = this.nullableMediaUrlsAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    sushis = this.nullableListOfSushiAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                -1 -> {
                    // An unrecognised key is consumed together with its value so the reader stays
                    // aligned. A repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 to 5 cleared is -0x40, i.e. -64. Example: with only id and sushis
        // present, the mask is -1 and not 0x21, which is -34, so the reflective path is taken.
        if (mask == -0x00000040) {
            return SushiTrain(id, speed, themeTitle, themeSubtitle, themeImages, sushis)
        }
        // Reflection inlined
        var tmpConstructorRef = this.constructorRef
        if (tmpConstructorRef == null) {
            // Mirrors the erased signature of the defaults constructor: the six property types,
            // then the Int mask, then the marker class. List is raw because generics are erased.
            val paramTypes = arrayOf<Class<*>?>(String::class.java,
                Float::class.javaObjectType, String::class.java, String::class.java,
                MediaUrls::class.java, List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            tmpConstructorRef = SushiTrain::class.java.getDeclaredConstructor(*paramTypes)
            this.constructorRef = tmpConstructorRef
        }
        // Null fills the marker argument. Every bit still set in mask makes the constructor apply
        // the default, null, for that property.
        return tmpConstructorRef.newInstance(id, speed, themeTitle, themeSubtitle, themeImages,
            sushis, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SushiTrain?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Always emits the six names in the same order as options. Null properties are subject to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("speed")
        this.nullableFloatAdapter.toJson(writer, value.speed)
        writer.name("theme_title")
        this.nullableStringAdapter.toJson(writer, value.themeTitle)
        writer.name("theme_subtitle")
        this.nullableStringAdapter.toJson(writer, value.themeSubtitle)
        writer.name("theme_images")
        this.nullableMediaUrlsAdapter.toJson(writer, value.themeImages)
        writer.name("sushis")
        this.nullableListOfSushiAdapter.toJson(writer, value.sushis)
        writer.endObject()
    }
}
