/*
 * Converts PollComponent.Item objects to and from JSON with Moshi, using the same
 * mask-and-constructor scheme as the poll adapter with six constructor parameters. The keys
 * image_urls and winner_label are read into mediaUrl and winnerRank. userOpinions is not a
 * constructor argument. fromJson tracks it with a separate flag and assigns it to the finished
 * object, and toJson writes it under the camelCase key userOpinions after the other six.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Opinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class PollComponent_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<PollComponent.Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text", "likes_count", "image_urls",
      "winner_label", "userOpinions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "likesCount")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "mediaUrl")

  private val nullableListOfNullableOpinionAdapter: JsonAdapter<List<Opinion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Opinion::class.java), emptySet(),
      "userOpinions")

  @Volatile
  private var constructorRef: Constructor<PollComponent.Item>? = null

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("PollComponent.Item").append(')') }

  override fun fromJson(reader: JsonReader): PollComponent.Item {
    var id: String? = null
    var title: String? = null
    var text: String? = null
    var likesCount: Int? = null
    var mediaUrl: MediaUrls? = null
    var winnerRank: String? = null
    var userOpinions: List<Opinion>? = null
    // This is a separate flag rather than a mask bit, because the mask is handed to the
    // constructor and covers only its six parameters. The flag tells an absent key apart from an
    // explicit null.
    var userOpinionsSet: Boolean = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          likesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mediaUrl = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          winnerRank = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userOpinions = nullableListOfNullableOpinionAdapter.fromJson(reader)
          // No mask bit is cleared here, so this key never affects which constructor is chosen.
          userOpinionsSet = true
        }
      }
    }
    reader.endObject()
    val result: PollComponent.Item
    // Six parameters occupy bits 0 through 5, so a complete object leaves mask0 at 0xffffffc0. An
    // object missing only title leaves 0xffffffc2 and takes the reflective path.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters were present, invoke the constructor directly.
      result = ch.altetor.api.json.PollComponent.Item(
        id = id,
        title = title,
        text = text,
        likesCount = likesCount,
        mediaUrl = mediaUrl,
        winnerRank = winnerRank
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PollComponent.Item> =
          this.constructorRef ?:
          PollComponent.Item::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          MediaUrls::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // Passes six values in the order of the types given to getDeclaredConstructor, then the
      // mask, then null for the DefaultConstructorMarker parameter.
      val instance = localConstructor.newInstance(
        id,
        title,
        text,
        likesCount,
        mediaUrl,
        winnerRank,
        mask0,
        null
      )
      result = instance
    }
    // userOpinions is not a constructor parameter; assign it only when it was in the JSON.
    if (userOpinionsSet) {
      // Runs after either constructor path. When the key was absent, userOpinions keeps whatever
      // value the constructed object set up itself.
      result.userOpinions = userOpinions
    }
    return result
  }

  /**
   * All seven properties are written, so userOpinions appears even though fromJson sets it outside
   * the constructor. A null value_ throws.
   */
  override fun toJson(writer: JsonWriter, value_: PollComponent.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("likes_count")
    nullableIntAdapter.toJson(writer, value_.likesCount)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value_.mediaUrl)
    writer.name("winner_label")
    nullableStringAdapter.toJson(writer, value_.winnerRank)
    writer.name("userOpinions")
    nullableListOfNullableOpinionAdapter.toJson(writer, value_.userOpinions)
    writer.endObject()
  }
}
