/*
 * Converts JSON objects to ProductAttributeCategorie.Attribute and back, handing each of the five
 * values to a nullable adapter obtained from Moshi. fromJson records which keys arrived in a bit
 * mask. It then calls either the plain constructor or a reflectively found defaults constructor.
 * toJson always writes the five names in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProductAttributeCategorie_AttributeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductAttributeCategorie.Attribute>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "monetized_price",
      "promotion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
      emptySet(), "image")

  private val nullablePromotionAdapter: JsonAdapter<Promotion?> = moshi.adapter(Promotion::class.java,
      emptySet(), "promotion")

  /**
   * Cached lookup of the defaults-taking constructor; concurrent first calls may each perform the
   * lookup before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<ProductAttributeCategorie.Attribute>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ProductAttributeCategorie.Attribute").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductAttributeCategorie.Attribute {
    var id: String? = null
    var name: String? = null
    var image: MediaUrls? = null
    var monetizedPrice: String? = null
    var promotion: Promotion? = null
    // Starts with every bit set, and each key read clears its own bit, from id at bit 0 to
    // promotion at bit 4. A key sent with an explicit null still counts as present, and a repeated
    // key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          monetizedPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          promotion = nullablePromotionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits cleared means every key was seen. For example, a body with only id and
    // name leaves mask0 at 0xfffffffc. Bits 2 to 4 stay set, so the constructor below fills image,
    // monetizedPrice and promotion from their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return ProductAttributeCategorie.Attribute(
        id,
        name,
        image,
        monetizedPrice,
        promotion,
      )
    }
    val localConstructor: Constructor<ProductAttributeCategorie.Attribute> = this.constructorRef
        ?: ProductAttributeCategorie.Attribute::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, MediaUrls::class.java, String::class.java, Promotion::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker parameter that Kotlin adds to its defaults constructor.
    return localConstructor.newInstance(
      id,
      name,
      image,
      monetizedPrice,
      promotion,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductAttributeCategorie.Attribute?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("image")
    nullableMediaUrlsAdapter.toJson(writer, value.image)
    writer.name("monetized_price")
    nullableStringAdapter.toJson(writer, value.monetizedPrice)
    writer.name("promotion")
    nullablePromotionAdapter.toJson(writer, value.promotion)
    writer.endObject()
  }
}
