/*
 * Converts SectionComponent to and from JSON by hand. fromJson walks the object once and matches
 * keys against options by index. It reads each value with a per-type delegate adapter and clears
 * one bit of a mask for each key seen. The mask then picks either the plain constructor or the
 * reflective default-argument constructor, which is cached after first use. toJson writes the six
 * raw fields in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as TypeUtils
import kotlin.jvm.internal.DefaultConstructorMarker

public class SectionComponentJsonAdapter(moshi: Moshi) : JsonAdapter<SectionComponent>() {
    /**
     * The key order here fixes the indices returned by selectName, which must match the when
     * branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background_color",
        "night_mode",
        "background_image_urls",
        "vertical_top_spacing",
        "vertical_bottom_spacing",
        "components",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_backgroundColor")
    /**
     * Shared by all three Boolean fields; javaObjectType asks for the boxed type so that a JSON
     * null can be read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nightMode")
    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java, emptySet(), "backgroundImageUrl")
    private val nullableListOfComponentAdapter: JsonAdapter<List<Component>?> = moshi.adapter(
        TypeUtils.newParameterizedType(List::class.java, Component::class.java),
        emptySet(),
        "_components",
    )

    /**
     * Filled lazily the first time an object lacks some key. Volatile makes the stored reference
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SectionComponent>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("SectionComponent")
            append(")")
        }
    }

    override fun fromJson(reader: JsonReader): SectionComponent {
        var backgroundColor_: String? = null
        var nightMode: Boolean? = null
        var backgroundImageUrl: MediaUrls? = null
        var verticalTopSpacing: Boolean? = null
        var verticalBottomSpacing: Boolean? = null
        var components_: List<Component>? = null
        // All bits start set; a bit in positions 0 to 5 that is still set marks a constructor
        // parameter that was never seen and should take its default. An explicit JSON null still
        // clears the bit.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    backgroundColor_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    nightMode = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    backgroundImageUrl = nullableMediaUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    verticalTopSpacing = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    verticalBottomSpacing = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    components_ = nullableListOfComponentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }

        reader.endObject()
        // True only when all six low bits were cleared, meaning every key appeared, so the normal
        // constructor is enough. Example: with only night_mode present the mask is 0xfffffffd, so
        // the reflective path runs instead.
        if (mask0 == 0xffffffc0.toInt()) {
            return SectionComponent(
                _backgroundColor = backgroundColor_,
                nightMode = nightMode,
                backgroundImageUrl = backgroundImageUrl,
                verticalTopSpacing = verticalTopSpacing,
                verticalBottomSpacing = verticalBottomSpacing,
                _components = components_,
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Looks up the Kotlin default-argument constructor, which takes the six fields
                // followed by an Int mask and a DefaultConstructorMarker.
                constructor = SectionComponent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    MediaUrls::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            }
            // Passes the mask so that each parameter whose bit is still set gets its declared
            // default of null; the marker argument is always null.
            return constructor.newInstance(
                backgroundColor_,
                nightMode,
                backgroundImageUrl,
                verticalTopSpacing,
                verticalBottomSpacing,
                components_,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * A null instance throws, so callers that need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SectionComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        // Writes the raw _backgroundColor and _components rather than the derived properties, so
        // the fallback color and the empty list are never written back.
        nullableStringAdapter.toJson(writer, value_._backgroundColor)
        writer.name("night_mode")
        nullableBooleanAdapter.toJson(writer, value_.nightMode)
        writer.name("background_image_urls")
        nullableMediaUrlsAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("vertical_top_spacing")
        nullableBooleanAdapter.toJson(writer, value_.verticalTopSpacing)
        writer.name("vertical_bottom_spacing")
        nullableBooleanAdapter.toJson(writer, value_.verticalBottomSpacing)
        writer.name("components")
        nullableListOfComponentAdapter.toJson(writer, value_._components)
        writer.endObject()
    }
}
