/*
 * Converts CreateClaimBody to and from JSON objects with snake_case keys, handing each value to a
 * child adapter taken from the Moshi instance at construction. fromJson reads keys in any order
 * and keeps a bitmask of which of the five constructor fields were present. If all five were
 * present it calls the constructor directly; otherwise it uses a reflective constructor cached in
 * constructorRef. The claim map is set after construction, and toJson writes all six keys in a
 * fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types as CreditCardFlowViewModel

import com.squareup.moshi.internal.Util

class CreateClaimBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateClaimBody>() {
  /**
   * The index of each name here is what selectName returns, so the order must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_reference", "category_id",
      "sales_team_id", "main_category", "media", "claim")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS,
      "orderReference")

  private val nullableListOfMediaAdapter: JsonAdapter<List<CreateClaimBody.Media>?> =
      moshi.adapter(CreditCardFlowViewModel.newParameterizedType(List::class.java,
      CreateClaimBody.Media::class.java), Util.NO_ANNOTATIONS, "media")

  private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
      moshi.adapter(CreditCardFlowViewModel.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), Util.NO_ANNOTATIONS, "claim")

  @Volatile
  private var constructorRef: Constructor<CreateClaimBody>? = null

  /**
   * Capacity 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1
   * for the bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("CreateClaimBody")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CreateClaimBody {
    var orderReference: String? = null
    var categoryId: String? = null
    var salesTeamId: String? = null
    var mainCategory: String? = null
    var media: List<CreateClaimBody.Media>? = null
    var claim: Map<String, String?>? = null
    // Starts with every bit set, and each key that is read clears its own bit. An explicit JSON
    // null still clears the bit, so only absent keys leave bits 0 to 4 set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra keys never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          orderReference = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          salesTeamId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          mainCategory = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          media = nullableListOfMediaAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          // Claim has no mask bit. A JSON null throws here, while a missing key leaves claim null
          // for the fallback below.
          claim = mapOfStringNullableStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("claim", "claim", reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared. Example: with only order_reference and media
    // present, mask is 0xffffffee, so the reflective path runs.
    return if (mask == 0xffffffe0.toInt()) {
      CreateClaimBody(
        orderReference = orderReference,
        categoryId = categoryId,
        salesTeamId = salesTeamId,
        mainCategory = mainCategory,
        media = media
      ).apply {
        this.claim = claim ?: this.claim
      }
    } else {
      // Looked up once and then reused; concurrent first calls may each look it up, which only
      // repeats the work.
      val localConstructor: Constructor<CreateClaimBody> = this.constructorRef ?:
          CreateClaimBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorRef = it
      }
      // Arguments must follow the parameter types listed above. The mask marks which parameters
      // the constructor fills from their defaults.
      localConstructor.newInstance(
          orderReference,
          categoryId,
          salesTeamId,
          mainCategory,
          media,
          null,
          null,
          null,
          null, mask,
          /* constructorMarker = */ null).apply {
            @Suppress("UNCHECKED_CAST")
            this.claim = claim ?: this.claim
          }
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; the writer's serializeNulls setting
   * decides whether null fields are written.
   */
  override fun toJson(writer: JsonWriter, value_: CreateClaimBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_reference")
    nullableStringAdapter.toJson(writer, value_.orderReference)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("sales_team_id")
    nullableStringAdapter.toJson(writer, value_.salesTeamId)
    writer.name("main_category")
    nullableStringAdapter.toJson(writer, value_.mainCategory)
    writer.name("media")
    nullableListOfMediaAdapter.toJson(writer, value_.media)
    writer.name("claim")
    mapOfStringNullableStringAdapter.toJson(writer, value_.claim)
    writer.endObject()
  }
}
