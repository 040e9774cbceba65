/*
 * Converts Thematic to and from a JSON object with nine snake_case keys. fromJson reads keys in
 * any order, skips unknown ones and clears one mask bit per key it meets. The mask then decides
 * between the primary constructor and a reflected defaults constructor, which is looked up once
 * and kept in constructorRef. toJson writes every key in a fixed order and hands each value to the
 * adapter for its type.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ThematicJsonAdapter(moshi: Moshi) : JsonAdapter<Thematic>() {
  /**
   * Indices from selectName follow this order, which must stay in step with the when branches, the
   * mask bits and the constructor argument order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "description", "push_topic_id", "date_text",
      "website_tracking_id", "expert", "image_urls", "offers")

  /**
   * One adapter serves all six string fields; the name given to the lookup labels errors and does
   * not choose which field it reads.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableExpertAdapter: JsonAdapter<Thematic.Expert?> =
      moshi.adapter(Thematic.Expert::class.java, emptySet(), "expert")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

  /**
   * Types.newParameterizedType keeps the OfferMosaic element type, so each list item is parsed by
   * the OfferMosaic adapter.
   */
  private val nullableListOfOfferMosaicAdapter: JsonAdapter<List<OfferMosaic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OfferMosaic::class.java),
          emptySet(), "offers")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing on
   * the first call may both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Thematic>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Thematic").append(')') }

  override fun fromJson(reader: JsonReader): Thematic {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var pushTopicId: String? = null
    var dateText: String? = null
    var websiteTrackingId: String? = null
    var expert: Thematic.Expert? = null
    var imageUrls: MediaUrls? = null
    var offers: List<OfferMosaic>? = null
    // Starts with all bits set and key n clears bit n, so a key that is present, even one holding
    // JSON null, passes its parsed value instead of the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // push_topic_id
          pushTopicId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // date_text
          dateText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // website_tracking_id
          websiteTrackingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // expert
          expert = nullableExpertAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // image_urls
          imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // offers
          offers = nullableListOfOfferMosaicAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine keys present clears the low nine bits; JSON with only id and offers leaves bits 1
    // through 7 set, so those seven fields take their null defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      return Thematic(
        id = id,
        name = name,
        description = description,
        pushTopicId = pushTopicId,
        dateText = dateText,
        websiteTrackingId = websiteTrackingId,
        expert = expert,
        imageUrls = imageUrls,
        offers = offers
      )
    } else {
      // The parameter types list the nine properties in declaration order, then the Int mask and
      // the marker that Kotlin's defaults constructor takes; adding or reordering properties means
      // changing this list too.
      val localConstructor: Constructor<Thematic> = this.constructorRef ?:
          Thematic::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Thematic.Expert::class.java, MediaUrls::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        id,
        name,
        description,
        pushTopicId,
        dateText,
        websiteTrackingId,
        expert,
        imageUrls,
        offers,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Thematic?) {
    // Null is rejected here; a caller that wants null output wraps the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still go through the nullable adapters; whether their keys appear as null or
    // are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("push_topic_id")
    nullableStringAdapter.toJson(writer, value_.pushTopicId)

    writer.name("date_text")
    nullableStringAdapter.toJson(writer, value_.dateText)

    writer.name("website_tracking_id")
    nullableStringAdapter.toJson(writer, value_.websiteTrackingId)

    writer.name("expert")
    nullableExpertAdapter.toJson(writer, value_.expert)

    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value_.imageUrls)

    writer.name("offers")
    nullableListOfOfferMosaicAdapter.toJson(writer, value_.offers)

    writer.endObject()
  }
}
