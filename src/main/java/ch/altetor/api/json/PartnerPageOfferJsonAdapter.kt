/*
 * Converts PartnerPageOffer to and from JSON with Moshi. fromJson reads keys in any order, notes
 * each one it sees in a bit mask, and then picks the direct or the defaults constructor. toJson
 * writes all six keys in a fixed order. Both directions share delegate adapters, which are
 * resolved once from the Moshi instance.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class PartnerPageOfferJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerPageOffer>() {
  /**
   * The when branches in fromJson use option indices 0 to 5 in this order, so reordering these
   * names without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "image_urls", "locale", "offer_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

  /**
   * This is set on the first use of the defaults path. Two threads racing can only repeat the
   * lookup, because each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PartnerPageOffer>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PartnerPageOffer").append(')')
  }

  override fun fromJson(reader: JsonReader): PartnerPageOffer {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrls: MediaUrls? = null
    var locale: String? = null
    var offerUrl: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          offerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // An unknown key is dropped with its whole value, nested or not, so extra fields in the
          // input do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, which means all six keys were seen. Example:
    // input with only id and title leaves mask0 at 0xfffffffc, so the else branch runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All properties were present, so the primary constructor is used directly
      return PartnerPageOffer(
          id = id,
          title = title,
          subtitle = subtitle,
          imageUrls = imageUrls,
          locale = locale,
          offerUrl = offerUrl,
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<PartnerPageOffer> = this.constructorRef
          ?: PartnerPageOffer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, MediaUrls::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in as the extra int argument. Each parameter whose bit is still set gets its
      // declared default of null, and the trailing null fills the marker slot.
      return localConstructor.newInstance(id, title, subtitle, imageUrls, locale, offerUrl, mask0, null)
    }
  }

  /**
   * Every property is written, null or not. The writer's serializeNulls setting decides whether
   * null ones appear in the output.
   */
  override fun toJson(writer: JsonWriter, value: PartnerPageOffer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value.imageUrls)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.name("offer_url")
    nullableStringAdapter.toJson(writer, value.offerUrl)
    writer.endObject()
  }
}
