/*
 * Reads and writes Train as JSON through Moshi. The nested object goes to the SushiTrain adapter,
 * and the three texts share one String adapter. fromJson accepts keys in any order and keeps a bit
 * mask of which properties appeared. If every property appeared, it calls the primary constructor.
 * Otherwise it calls Kotlin's default-arguments constructor, found by reflection and cached in
 * constructorRef.
 */
package ch.altetor.api.json

import ch.altetor.api.json.Train.SushiTrain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TrainJsonAdapter(moshi: Moshi) : JsonAdapter<Train>() {
    /**
     * The order of the keys here fixes the indices that selectName returns: 0 train, 1
     * closed_title, 2 closed_subtitle, 3 closed_detail.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("train", "closed_title",
        "closed_subtitle", "closed_detail")

    private val nullableSushiTrainAdapter: JsonAdapter<SushiTrain?>
        = moshi.adapter(SushiTrain::class.java, emptySet(), "train")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "closedTitle")

    /**
     * Looked up on the first call that needs defaults, then reused. Concurrent first calls may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Train>? = null

    /**
     * The capacity 27 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Train").append(')') }

    override fun fromJson(reader: JsonReader): Train {
        reader.beginObject()
        var train: SushiTrain? = null
        var closedTitle: String? = null
        var closedSubtitle: String? = null
        var closedDetail: String? = null
        // Starts with all bits set. Reading key i clears bit i, even when its value is JSON null,
        // so a set bit marks an absent property.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    train = this.nullableSushiTrainAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    closedTitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    closedSubtitle = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    closedDetail = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // An unknown key and its value are skipped. A repeated known key overwrites
                    // the earlier value, and its bit is already clear.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Seeing all four keys gives -1 and not 0xF, which is -16. Example: with only "train"
        // present the mask is -2, so the reflective path runs and bits 1 to 3 tell the constructor
        // to use the defaults.
        if (mask == -0x00000010) {
            return Train(train, closedTitle, closedSubtitle, closedDetail)
        }
        // Reflection inlined
        var tmpConstructorRef = this.constructorRef
        if (tmpConstructorRef == null) {
            val paramTypes = arrayOf<Class<*>?>(SushiTrain::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            tmpConstructorRef =
                Train::class.java.getDeclaredConstructor(*paramTypes)
            this.constructorRef = tmpConstructorRef
        }
        // The trailing null fills the marker parameter of the defaults constructor.
        return tmpConstructorRef.newInstance(train, closedTitle, closedSubtitle, closedDetail, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Train?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All four names are written in a fixed order. Whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("train")
        this.nullableSushiTrainAdapter.toJson(writer, value.train)
        writer.name("closed_title")
        this.nullableStringAdapter.toJson(writer, value.closedTitle)
        writer.name("closed_subtitle")
        this.nullableStringAdapter.toJson(writer, value.closedSubtitle)
        writer.name("closed_detail")
        this.nullableStringAdapter.toJson(writer, value.closedDetail)
        writer.endObject()
    }
}
