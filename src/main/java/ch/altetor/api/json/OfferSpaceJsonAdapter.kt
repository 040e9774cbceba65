/*
 * Converts between JSON objects and OfferSpace values with Moshi. fromJson matches each name
 * against a twelve-entry option table, decodes it with a typed delegate and clears one mask bit.
 * It then either calls the constructor directly or, when some key was missing, calls the Kotlin
 * default-arguments constructor, found by reflection and cached. List and map properties get
 * delegates built from parameterized types, so their elements decode as ProductAttributeCategorie,
 * OfferStockMetaData and ProductAttributeRelation. toJson writes the twelve keys back under the
 * same names.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OfferSpaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfferSpace>() {
  /**
   * Option index n is both the when branch below and bit 1 shl n of mask0, so all three must
   * change together. image fills imageUrls, and product_attributes_categories fills the
   * productAttributeCategorie constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "position", "image", "size_guide_url", "product_attributes_categories", "offer_stocks",
      "product_attributes_relations", "queue_it_event_name", "warning_message",
      "promotion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
      emptySet(), "imageUrls")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi decodes each list entry as a
   * ProductAttributeCategorie rather than as a plain map.
   */
  private val nullableListOfProductAttributeCategorieAdapter:
      JsonAdapter<List<ProductAttributeCategorie>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ProductAttributeCategorie::class.java), emptySet(),
      "productAttributeCategorie")

  /**
   * JSON object keys become String keys, and each value decodes as an OfferStockMetaData.
   */
  private val nullableMapOfStringOfferStockMetaDataAdapter:
      JsonAdapter<Map<String, OfferSpace.OfferStockMetaData>?> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, String::class.java, OfferSpace.OfferStockMetaData::class.java), emptySet(),
      "offerStocks")

  private val nullableListOfProductAttributeRelationAdapter:
      JsonAdapter<List<OfferSpace.ProductAttributeRelation>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, OfferSpace.ProductAttributeRelation::class.java), emptySet(),
      "productAttributesRelations")

  private val nullablePromotionAdapter: JsonAdapter<Promotion?> = moshi.adapter(Promotion::class.java,
      emptySet(), "promotion")

  /**
   * Reflective constructor cache, filled on the first object that lacks some key and read by later
   * calls. If two threads miss it together, each looks it up and the later store wins.
   */
  @Volatile
  private var constructorRef: Constructor<OfferSpace>? = null

  /**
   * Capacity 32 is the length of the text built here: 21 for the prefix, 10 for the class name and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OfferSpace").append(')') }

  /**
   * Reads one JSON object into an OfferSpace. Keys may come in any order, unknown keys are
   * skipped, and a repeated key keeps its last value. An explicit JSON null overrides the declared
   * default, whereas a missing key does not.
   */
  override fun fromJson(reader: JsonReader): OfferSpace? {
    // All bits start set, and reading key n clears bit n; with twelve keys, bits 12 to 31 always
    // remain set.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var position: Int? = null
    var imageUrls: MediaUrls? = null
    var sizeGuideUrl: String? = null
    var productAttributeCategories: List<ProductAttributeCategorie>? = null
    var offerStocks: Map<String, OfferSpace.OfferStockMetaData>? = null
    var productAttributesRelations: List<OfferSpace.ProductAttributeRelation>? = null
    var queueItEventName: String? = null
    var warningMessage: String? = null
    var promotion: Promotion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value so the reader stands at the next name or the object's end.
          reader.skipValue()
        }
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          subtitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          position = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          imageUrls = this.nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          sizeGuideUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          productAttributeCategories =
              this.nullableListOfProductAttributeCategorieAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          offerStocks = this.nullableMapOfStringOfferStockMetaDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          productAttributesRelations = this.nullableListOfProductAttributeRelationAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          queueItEventName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          warningMessage = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          promotion = this.nullablePromotionAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF000 has only bits 0 to 11 cleared, meaning every key was present. For example, an
    // object without promotion leaves bit 11 set, giving 0xFFFFF800. The reflective branch then
    // lets promotion take its declared default.
    if (mask0 == 0xFFFFF000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OfferSpace(
          id = id,
          title = title,
          subtitle = subtitle,
          position = position,
          imageUrls = imageUrls,
          sizeGuideUrl = sizeGuideUrl,
          productAttributeCategorie = productAttributeCategories,
          offerStocks = offerStocks,
          productAttributesRelations = productAttributesRelations,
          queueItEventName = queueItEventName,
          warningMessage = warningMessage,
          promotion = promotion
      )
    } else {
      // Generic parameters are erased at runtime, so the list and map parameters match as raw List
      // and Map, and the nullable position matches as a boxed Integer. The trailing Int and marker
      // class are the extra parameters of Kotlin's default-arguments constructor; their order must
      // follow the constructor's exactly.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OfferSpace> = this.constructorRef ?: OfferSpace::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          MediaUrls::class.java,
          String::class.java,
          List::class.java,
          Map::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Promotion::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        // Caches the constructor so the reflective search runs once per adapter in the common
        // case.
        this@OfferSpaceJsonAdapter.constructorRef = this
      }
      // In mask0, each set bit tells the constructor to replace that parameter with its default;
      // the marker argument is passed as null.
      return localConstructor.newInstance(
          id,
          title,
          subtitle,
          position,
          imageUrls,
          sizeGuideUrl,
          productAttributeCategories,
          offerStocks,
          productAttributesRelations,
          queueItEventName,
          warningMessage,
          promotion,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all twelve properties under the names fromJson reads. A null OfferSpace throws, and
   * nullSafe() turns that case into JSON null. Null properties are written or dropped according to
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OfferSpace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("position")
    this.nullableIntAdapter.toJson(writer, value_.position)
    writer.name("image")
    this.nullableMediaUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("size_guide_url")
    this.nullableStringAdapter.toJson(writer, value_.sizeGuideUrl)
    writer.name("product_attributes_categories")
    // productAttributeCategorie is written under product_attributes_categories, the key fromJson
    // decodes into it.
    this.nullableListOfProductAttributeCategorieAdapter.toJson(writer,
        value_.productAttributeCategorie)
    writer.name("offer_stocks")
    this.nullableMapOfStringOfferStockMetaDataAdapter.toJson(writer, value_.offerStocks)
    writer.name("product_attributes_relations")
    this.nullableListOfProductAttributeRelationAdapter.toJson(writer,
        value_.productAttributesRelations)
    writer.name("queue_it_event_name")
    this.nullableStringAdapter.toJson(writer, value_.queueItEventName)
    writer.name("warning_message")
    this.nullableStringAdapter.toJson(writer, value_.warningMessage)
    writer.name("promotion")
    this.nullablePromotionAdapter.toJson(writer, value_.promotion)
    writer.endObject()
  }
}
