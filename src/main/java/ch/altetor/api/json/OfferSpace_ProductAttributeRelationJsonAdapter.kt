/*
 * Converts OfferSpace.ProductAttributeRelation to and from a JSON object with the keys
 * offer_stock_id and attribute_ids. fromJson records which keys appeared in a two-bit mask. It
 * uses the plain constructor when both keys were present, and otherwise Kotlin's defaults
 * constructor, whose reflected handle is cached in constructorRef. toJson writes both keys back in
 * the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as TypeFactory
import com.squareup.moshi.internal.Util as DefaultCtorMarker

class OfferSpace_ProductAttributeRelationJsonAdapter(moshi: Moshi) :
    JsonAdapter<OfferSpace.ProductAttributeRelation>() {
  /**
   * Indexes 0 and 1 match the when branches and mask bits 0 and 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offer_stock_id", "attribute_ids")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "offerStockId")

  /**
   * Built as List<String> through Types, so each list element is read through Moshi's String
   * adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(TypeFactory.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "attributesIds")

  @Volatile
  private var constructorRef: Constructor<OfferSpace.ProductAttributeRelation>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("OfferSpace.ProductAttributeRelation").append(')')
  }
  override fun fromJson(reader: JsonReader): OfferSpace.ProductAttributeRelation {
    var offerStockId: String? = null
    var attributesIds: List<String>? = null
    // Each key seen clears its bit; -1 with bits 0 and 1 cleared is 0xfffffffc, the value that
    // selects the plain constructor below.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          offerStockId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          attributesIds = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: use the primary constructor, otherwise the defaults constructor.
    if (mask == 0xfffffffc.toInt()) {
      return OfferSpace.ProductAttributeRelation(
        offerStockId = offerStockId,
        attributesIds = attributesIds
      )
    } else {
      // With only offer_stock_id present, the mask keeps bit 1 set, so the defaults constructor
      // gives attributesIds its declared default; the trailing null fills the marker parameter.
      val localConstructor: Constructor<OfferSpace.ProductAttributeRelation> =
          this.constructorRef ?: OfferSpace.ProductAttributeRelation::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          offerStockId,
          attributesIds,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfferSpace.ProductAttributeRelation?) {
    // Rejects a null object; wrap with nullSafe() to allow one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offer_stock_id")
    nullableStringAdapter.toJson(writer, value_.offerStockId)
    writer.name("attribute_ids")
    nullableListOfStringAdapter.toJson(writer, value_.attributesIds)
    writer.endObject()
  }
}
