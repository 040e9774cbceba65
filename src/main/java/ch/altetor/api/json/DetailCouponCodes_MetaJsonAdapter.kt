/*
 * Converts between JSON objects and DetailCouponCodes.Meta with Moshi, mapping keys like
 * offer_title and image_url onto Meta fields. Every value, including the two button flags, is read
 * and written as a nullable string. fromJson collects values into locals and clears a bit in mask0
 * for each of the seven constructor keys found. It then chooses between the direct constructor and
 * a cached reflective defaults constructor. The two button values are assigned on the result only
 * when their keys appeared.
 */
package ch.altetor.api.json

import ch.altetor.api.json.DetailCouponCodes.Meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class DetailCouponCodes_MetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Meta>() {
  /**
   * Indices of these names drive the when branches below, so reordering them requires reordering
   * the branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offer_id", "offer_title",
      "offer_subtitle", "title_text", "description_text", "availability_button_text", "image_url",
      "showAvailableButton", "showUsedButton")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "offerId")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun toString(): String =
      buildString(44) {
        append("GeneratedJsonAdapter(").append("DetailCouponCodes.Meta").append(')')
      }

  override fun fromJson(reader: JsonReader): Meta {
    var offerId: String? = null
    var offerTitle: String? = null
    var offerSubtitle: String? = null
    var title: String? = null
    var subtitle: String? = null
    var availabilityText: String? = null
    var imageUrl: String? = null
    var showAvailableButton: String? = null
    var showUsedButton: String? = null
    // mask0 covers constructor parameters 0–6; mask1 and mask2 separately record whether
    // showAvailableButton and showUsedButton were read, as neither is a constructor parameter.
    var mask0 = -1
    var mask1 = 0
    var mask2 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are skipped together with their values rather than failing the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          offerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          offerTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          offerSubtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          availabilityText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          showAvailableButton = nullableStringAdapter.fromJson(reader)
          mask1 = 0x1
        }
        8 -> {
          showUsedButton = nullableStringAdapter.fromJson(reader)
          mask2 = 0x1
        }
      }
    }
    reader.endObject()
    val result: Meta
    // 0xffffff80 is -1 with its low seven bits cleared, so the direct call happens only when all
    // seven constructor keys were present. If only "offer_id" and "image_url" arrive, mask0 is
    // 0xffffffbe and the remaining five parameters take their defaults.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val localOfferId = offerId
      val localOfferTitle = offerTitle
      val localOfferSubtitle = offerSubtitle
      val localTitle = title
      val localSubtitle = subtitle
      val localAvailabilityText = availabilityText
      val localImageUrl = imageUrl
      result = Meta(localOfferId, localOfferTitle, localOfferSubtitle, localTitle, localSubtitle,
          localAvailabilityText, localImageUrl)
    } else {
      // Reflectively invoke the synthetic defaults constructor, the last argument is a
      // DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Seven String parameters, then the Int mask and DefaultConstructorMarker, form the
        // signature of Kotlin's synthetic defaults constructor; caching it in constructorRef
        // avoids repeating the lookup on each parse.
        localConstructor = Meta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorRef = localConstructor
      }
      // Bits still set in mask0 tell that constructor which parameters to replace with their
      // defaults.
      result = localConstructor.newInstance(
          offerId,
          offerTitle,
          offerSubtitle,
          title,
          subtitle,
          availabilityText,
          imageUrl,
          mask0, // $mask0
          null)
    }
    // Assigning only when the key appeared keeps the value from construction for missing keys,
    // while an explicit JSON null overwrites it with null.
    if (mask1 != 0) {
      result.showAvailableButton = showAvailableButton
    }
    if (mask2 != 0) {
      result.showUsedButton = showUsedButton
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    // Wrapping the adapter with nullSafe() writes JSON null instead of reaching this throw.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The nine keys are always written in this fixed order; title goes out as "title_text" and
    // subtitle as "description_text".
    writer.beginObject()
    writer.name("offer_id")
    nullableStringAdapter.toJson(writer, value.offerId)
    writer.name("offer_title")
    nullableStringAdapter.toJson(writer, value.offerTitle)
    writer.name("offer_subtitle")
    nullableStringAdapter.toJson(writer, value.offerSubtitle)
    writer.name("title_text")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description_text")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("availability_button_text")
    nullableStringAdapter.toJson(writer, value.availabilityText)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("showAvailableButton")
    nullableStringAdapter.toJson(writer, value.showAvailableButton)
    writer.name("showUsedButton")
    nullableStringAdapter.toJson(writer, value.showUsedButton)
    writer.endObject()
  }
}
