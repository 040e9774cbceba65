/*
 * Converts Survey.UiCopy to and from a JSON object of nine snake_case text keys, each mapped to
 * one nullable string property through a single shared adapter. fromJson reads keys in any order,
 * skips unknown ones and clears one mask bit per key seen. If all nine bits end up cleared it
 * calls the plain constructor; otherwise the reflective constructor, cached in constructorRef,
 * fills in defaults for the absent keys. toJson always writes the nine keys in the order of
 * options.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ReflectionUtil

class Survey_UiCopyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey.UiCopy>() {

    /**
     * Looked up on the first object missing a key and reused after that. The volatile write lets
     * other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Survey.UiCopy>? = null

    /**
     * Position here is the index selectName returns, and index n clears bit 1 shl n. Reordering
     * entries needs the when branches and masks changed with them.
     */
    private val options = JsonReader.Options.of(
        "prompt_unsubscribe_text",
        "opt_out_button_text",
        "cancel_button_text",
        "next_content_text",
        "close_button_text",
        "next_button_text",
        "next_title_text",
        "opt_out_modal_title_text",
        "no_url_thanks_text",
    )

    /**
     * The property name given belongs to the first field only; this one adapter decodes and
     * encodes all nine strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promptUnsubscribeText")

    /**
     * 35 is the exact length of the built text: 21 + 13 + 1 characters.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("Survey.UiCopy").append(')')
        }

    override fun fromJson(reader: JsonReader): Survey.UiCopy {
        reader.beginObject()
        // One bit per property; a cleared bit means the property was read.
        var mask = -1
        var promptUnsubscribeText: String? = null
        var optOutButtonText: String? = null
        var cancelButtonText: String? = null
        var nextContentText: String? = null
        var closeButtonText: String? = null
        var nextButtonText: String? = null
        var nextTitleText: String? = null
        var optOutModalTitleText: String? = null
        var noUrlThanksText: String? = null
        // A key that appears twice is read twice, so the later value wins and its bit stays
        // cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    promptUnsubscribeText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    optOutButtonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    cancelButtonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    nextContentText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    closeButtonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    nextButtonText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    nextTitleText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    optOutModalTitleText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    // 0x100 is the ninth and highest bit. A tenth property would need 0x200 and a
                    // new full-mask constant.
                    noUrlThanksText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so every key was present, even if some held
        // null. If only "no_url_thanks_text" is missing, bit 0x100 stays set, mask is -257, and
        // the reflective path runs.
        if (mask == -512) {
            return Survey.UiCopy(
                promptUnsubscribeText = promptUnsubscribeText,
                optOutButtonText = optOutButtonText,
                cancelButtonText = cancelButtonText,
                nextContentText = nextContentText,
                closeButtonText = closeButtonText,
                nextButtonText = nextButtonText,
                nextTitleText = nextTitleText,
                optOutModalTitleText = optOutModalTitleText,
                noUrlThanksText = noUrlThanksText,
            )
        }
        // Missing properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Survey.UiCopy> = this.constructorRef
            ?: Survey.UiCopy::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ReflectionUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then mask, whose set bits pick the
        // defaults, then null for the marker.
        return localConstructor.newInstance(
            promptUnsubscribeText,
            optOutButtonText,
            cancelButtonText,
            nextContentText,
            closeButtonText,
            nextButtonText,
            nextTitleText,
            optOutModalTitleText,
            noUrlThanksText,
            mask,
            null,
        )
    }

    /**
     * Null input throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Survey.UiCopy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null properties appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("prompt_unsubscribe_text")
        nullableStringAdapter.toJson(writer, value_.promptUnsubscribeText)
        writer.name("opt_out_button_text")
        nullableStringAdapter.toJson(writer, value_.optOutButtonText)
        writer.name("cancel_button_text")
        nullableStringAdapter.toJson(writer, value_.cancelButtonText)
        writer.name("next_content_text")
        nullableStringAdapter.toJson(writer, value_.nextContentText)
        writer.name("close_button_text")
        nullableStringAdapter.toJson(writer, value_.closeButtonText)
        writer.name("next_button_text")
        nullableStringAdapter.toJson(writer, value_.nextButtonText)
        writer.name("next_title_text")
        nullableStringAdapter.toJson(writer, value_.nextTitleText)
        writer.name("opt_out_modal_title_text")
        nullableStringAdapter.toJson(writer, value_.optOutModalTitleText)
        writer.name("no_url_thanks_text")
        nullableStringAdapter.toJson(writer, value_.noUrlThanksText)
        writer.endObject()
    }
}
