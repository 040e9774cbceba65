/*
 * Reads and writes a StatusOffer.NextOffer as a JSON object, mapping id to offerID and image_urls
 * to imageUrl. The image data goes to a MediaUrls adapter and start_at to a DateTime adapter, both
 * obtained from the Moshi instance. While parsing, the keys that appear are recorded in a four-bit
 * mask, and that mask decides how the object is constructed.
 */
package ch.altetor.api.json

import ch.altetor.api.json.StatusOffer.NextOffer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import com.squareup.moshi.internal.Util

public class StatusOffer_NextOfferJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextOffer>() {
  /**
   * selectName returns indices 0 to 3 in this order, and those indices drive the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "id", "image_urls",
      "start_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Util.NO_ANNOTATIONS, "title")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
      Util.NO_ANNOTATIONS, "imageUrl")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      Util.NO_ANNOTATIONS, "startAt")

  /**
   * Holds the reflective constructor after the first lookup. It is volatile so other threads see
   * the stored value; if first calls run at the same time, each may do its own lookup and the last
   * store wins.
   */
  @Volatile
  private var constructorRef: Constructor<NextOffer>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StatusOffer.NextOffer").append(')') } 

  public override fun fromJson(reader: JsonReader): NextOffer {
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var offerID: String? = null
    var imageUrl: MediaUrls? = null
    var startAt: DateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          offerID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          imageUrl = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          startAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // A mask of ~0xf means title, id, image_urls and start_at all appeared, so no defaults are
    // needed.
    if (mask0 == 0xf.inv()) {
      return NextOffer(
        title = title,
        offerID = offerID,
        imageUrl = imageUrl,
        startAt = startAt
      )
    }
    // Example: an object with only title gives mask0 = ~0x1. Bits 0x2, 0x4 and 0x8 then tell the
    // constructor to use defaults for offerID, imageUrl and startAt.
    val localConstructor: Constructor<NextOffer>? = this.constructorRef
    val constructor: Constructor<NextOffer> =
        localConstructor ?: NextOffer::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, MediaUrls::class.java, DateTime::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(title, offerID, imageUrl, startAt, mask0, null)
  }

  /**
   * Emits the four keys in the same order as options, using the JSON names rather than the
   * property names, and throws on a null offer.
   */
  public override fun toJson(writer: JsonWriter, value_: NextOffer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.offerID)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value_.imageUrl)
    writer.name("start_at")
    nullableDateTimeAdapter.toJson(writer, value_.startAt)
    writer.endObject()
  }
}
