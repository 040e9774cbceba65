/*
 * Converts a mosaic between its JSON object form and the model, reading "offers" through a list
 * adapter and "meta" through the Meta adapter taken from Moshi. Neither Mosaic parameter has a
 * default, so no presence mask or reflective constructor is needed.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MosaicJsonAdapter(moshi: Moshi) : JsonAdapter<Mosaic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers", "meta")

  private val nullableListOfOfferMosaicAdapter: JsonAdapter<List<OfferMosaic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferMosaic::class.java),
          emptySet(), "offersMosaic")

  private val nullableMetaAdapter: JsonAdapter<Mosaic.Meta?> = 
      moshi.adapter(Mosaic.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(Mosaic)"

  /**
   * A missing key leaves its local null, and both parameters accept null, so an empty object gives
   * Mosaic(null, null). A repeated key keeps its last value, and unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): Mosaic {
    var offersMosaic: List<OfferMosaic>? = null
    var meta: Mosaic.Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offersMosaic = nullableListOfOfferMosaicAdapter.fromJson(reader)
        1 -> meta = nullableMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Mosaic(
        offersMosaic = offersMosaic,
        meta = meta
    )
  }

  /**
   * Both names are always written, offers first; a null value is emitted or dropped according to
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Mosaic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    nullableListOfOfferMosaicAdapter.toJson(writer, value_.offersMosaic)
    writer.name("meta")
    nullableMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
