/*
 * Converts ProductAttributeCategorie to and from a JSON object with seven keys. One Moshi adapter
 * serves both string fields and one serves all three boolean fields. fromJson collects each key
 * into a nullable local, keeping the last value for a repeated key and skipping unknown keys, then
 * builds the object. attributes is the one field that must be present and non-null. toJson writes
 * all seven keys in a fixed order, nulls included, and isGrid is not serialized.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as DefaultCtorMarker

@OptIn(ExperimentalStdlibApi::class)
class ProductAttributeCategorieJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductAttributeCategorie>() {
    /**
     * The index of a matched name picks the branch in fromJson, so this order must stay in step
     * with the when cases 0 to 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "type",
            "force_list_view",
            "attributes",
            "display_price",
            "display_image",
        )

    /**
     * Serves both id and name, so the adapter is looked up once and reused.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableTypeAdapter =
        moshi.adapter<ProductAttributeCategorie.Type?>(
            ProductAttributeCategorie.Type::class.java,
            emptySet(),
            "type",
        )

    /**
     * javaObjectType asks for the boxed Boolean so that JSON null can be read. This adapter is
     * shared by forceListView, displayPrice and displayImage.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "forceListView",
        )

    /**
     * Typed as a non-null list, so a null result is turned into an error in fromJson rather than
     * stored.
     */
    private val listOfAttributeAdapter =
        moshi.adapter<List<ProductAttributeCategorie.Attribute>>(
            Types.newParameterizedType(
                List::class.java,
                ProductAttributeCategorie.Attribute::class.java,
            ),
            emptySet(),
            "attributes",
        )

    /**
     * The capacity 47 is the exact length of the result: the 21-character prefix, the 25-character
     * class name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ProductAttributeCategorie").append(')')
        }

    override fun fromJson(reader: JsonReader): ProductAttributeCategorie {
        var id: String? = null
        var name: String? = null
        var type: ProductAttributeCategorie.Type? = null
        var forceListView: Boolean? = null
        // Nullable only while reading, so that an absent key can be told apart after the loop.
        var attributes: List<ProductAttributeCategorie.Attribute>? = null
        var displayPrice: Boolean? = null
        var displayImage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableTypeAdapter.fromJson(reader)
                3 -> forceListView = nullableBooleanAdapter.fromJson(reader)
                // An explicit JSON null for attributes throws at once through unexpectedNull,
                // while a missing key is only caught after the loop.
                4 ->
                    attributes =
                        listOfAttributeAdapter.fromJson(reader)
                            ?: throw DefaultCtorMarker.unexpectedNull(
                                "attributes",
                                "attributes",
                                reader,
                            )

                5 -> displayPrice = nullableBooleanAdapter.fromJson(reader)
                6 -> displayImage = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name. Skipping only
                    // the name would leave the unread value in the stream.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a"} reaches here with attributes still null and throws the
        // missingProperty error. {"attributes":[]} yields an object with an empty list and every
        // other field null.
        return ProductAttributeCategorie(
            id = id,
            name = name,
            type = type,
            forceListView = forceListView,
            attributes =
                attributes
                    ?: throw DefaultCtorMarker.missingProperty(
                        "attributes",
                        "attributes",
                        reader,
                    ),
            displayPrice = displayPrice,
            displayImage = displayImage,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductAttributeCategorie?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value_.id,
        )
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("type")
        nullableTypeAdapter.toJson(
            writer,
            value_.type,
        )
        writer.name("force_list_view")
        nullableBooleanAdapter.toJson(
            writer,
            value_.forceListView,
        )
        writer.name("attributes")
        listOfAttributeAdapter.toJson(
            writer,
            value_.attributes,
        )
        writer.name("display_price")
        nullableBooleanAdapter.toJson(
            writer,
            value_.displayPrice,
        )
        writer.name("display_image")
        nullableBooleanAdapter.toJson(
            writer,
            value_.displayImage,
        )
        writer.endObject()
    }
}
