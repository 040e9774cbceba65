/*
 * Converts between JSON objects and Post by reading each known key through a delegate adapter that
 * the Moshi instance supplies at construction. The options table gives every key an index, and
 * fromJson dispatches on that index. Each branch fills one local variable and clears one mask bit,
 * for each of the first sixteen keys. Once the object ends, the mask picks the plain Post
 * constructor if all sixteen keys were seen. Otherwise it picks Kotlin's defaults constructor,
 * which is looked up by reflection once and then cached. The camelCase commentsCount key is
 * assigned to the built Post afterwards, and toJson writes all seventeen keys back in table order.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class PostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Post>() {
  /**
   * selectName returns a key's position in this list, so the order must stay in step with the when
   * branches in fromJson and the bit each branch clears. "comments_count" and "commentsCount" are
   * distinct keys that feed _commentsCount and commentsCount respectively.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "lead", "kind", "kind_localized", "thumbnail_url", "comments_count", "likes_count",
      "published_at", "pdf_url", "pdf_available", "kind_push_topic_id", "url", "redactor",
      "categories", "component_sections", "commentsCount")

  /**
   * One delegate serves every String? field, and the last argument is a field name Moshi can use
   * when reporting errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val nullableKindAdapter: JsonAdapter<Post.Kind?> = moshi.adapter<Post.Kind?>(Post.Kind::class.java,
      emptySet(), "kind")

  /**
   * The boxed Int type gives a delegate that reads JSON null as null; it serves both
   * comments_count and likes_count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "_commentsCount")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "publishedAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "pdfAvailable")

  private val nullableRedactorAdapter: JsonAdapter<Redactor?> =
      moshi.adapter<Redactor?>(Redactor::class.java, emptySet(), "redactor")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter<List<Category>?>(Types.newParameterizedType(List::class.java,
      Category::class.java), emptySet(), "categories")

  private val nullableListOfSectionComponentAdapter:
      JsonAdapter<List<SectionComponent>?> =
      moshi.adapter<List<SectionComponent>?>(Types.newParameterizedType(List::class.java,
      SectionComponent::class.java), emptySet(), "_componentSections")

  /**
   * The primitive Int delegate is used only for the commentsCount key, which is not allowed to be
   * null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "commentsCount")

  /**
   * Starts null and is filled on the first read that needs the defaults constructor. Volatile
   * makes that write visible to other threads; two threads racing here may both look it up, and
   * either result behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<Post>? = null

  /**
   * The capacity 26 is the exact length of "GeneratedJsonAdapter(" (21) plus "Post" (4) plus ")"
   * (1).
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Post").append(')') }

  override fun fromJson(reader: JsonReader): Post {
    reader.beginObject()
    // A bit still set marks a field absent from the JSON, which then takes its default value.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var lead: String? = null
    var kind: Post.Kind? = null
    var kindLocalized: String? = null
    var thumbnailUrl: String? = null
    var _commentsCount: Int? = null
    var likesCount: Int? = null
    var publishedAt: DateTime? = null
    var pdfUrl: String? = null
    var pdfAvailable: Boolean? = null
    var kindPushTopicId: String? = null
    var url: String? = null
    var redactor: Redactor? = null
    var categories: List<Category>? = null
    var _componentSections: List<SectionComponent>? = null
    var commentsCount: Int? = null
    // Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
    // same bit again, so duplicates never disturb the mask.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lead = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          kind = nullableKindAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          kindLocalized = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          _commentsCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          likesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          publishedAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          pdfUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          pdfAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          kindPushTopicId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          redactor = nullableRedactorAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          _componentSections = nullableListOfSectionComponentAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        // This key clears no bit because commentsCount is not a constructor parameter. A JSON null
        // here is an error rather than a fall back to a default.
        16 -> commentsCount =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentsCount",
            "commentsCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Post
    // -65536 is 0xFFFF0000, meaning bits 0 through 15 are all cleared and every constructor field
    // appeared. A body with only id and title leaves mask0 at -4, so the else branch runs and the
    // other fourteen fields take their declared defaults.
    if (mask0 == -65536) {
      result = Post(
          id = id,
          title = title,
          lead = lead,
          kind = kind,
          kindLocalized = kindLocalized,
          thumbnailUrl = thumbnailUrl,
          likesCount = likesCount,
          publishedAt = publishedAt,
          pdfUrl = pdfUrl,
          pdfAvailable = pdfAvailable,
          kindPushTopicId = kindPushTopicId,
          url = url,
          redactor = redactor,
          categories = categories,
          _componentSections = _componentSections,
          _commentsCount = _commentsCount
      )
    } else {
      // The synthetic defaults constructor fills in the fields whose bit is still set.
      val localConstructor: Constructor<Post> = this.constructorRef
          ?: Post::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Post.Kind::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, DateTime::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Redactor::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor's parameter order, which is also the bit order, with
      // mask0 next and the trailing null for the marker parameter. Fields whose bit is still set
      // get their declared default, whatever value is passed for them here.
      result = localConstructor.newInstance(
          id,
          title,
          lead,
          kind,
          kindLocalized,
          thumbnailUrl,
          _commentsCount,
          likesCount,
          publishedAt,
          pdfUrl,
          pdfAvailable,
          kindPushTopicId,
          url,
          redactor,
          categories,
          _componentSections,
          mask0,
          null
      )
    }
    // Runs on both paths after construction, and when the key was absent, the value Post set up on
    // its own is kept.
    result.commentsCount = commentsCount ?: result.commentsCount
    return result
  }

  /**
   * A null Post throws here instead of being written as JSON null; nullSafe() adds that handling.
   * Whether null fields appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("lead")
    nullableStringAdapter.toJson(writer, value_.lead)
    writer.name("kind")
    nullableKindAdapter.toJson(writer, value_.kind)
    writer.name("kind_localized")
    nullableStringAdapter.toJson(writer, value_.kindLocalized)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("comments_count")
    nullableIntAdapter.toJson(writer, value_._commentsCount)
    writer.name("likes_count")
    nullableIntAdapter.toJson(writer, value_.likesCount)
    writer.name("published_at")
    nullableDateTimeAdapter.toJson(writer, value_.publishedAt)
    writer.name("pdf_url")
    nullableStringAdapter.toJson(writer, value_.pdfUrl)
    writer.name("pdf_available")
    nullableBooleanAdapter.toJson(writer, value_.pdfAvailable)
    writer.name("kind_push_topic_id")
    nullableStringAdapter.toJson(writer, value_.kindPushTopicId)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("redactor")
    nullableRedactorAdapter.toJson(writer, value_.redactor)
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value_.categories)
    writer.name("component_sections")
    nullableListOfSectionComponentAdapter.toJson(writer, value_._componentSections)
    // Both comments_count and commentsCount are written, taken from _commentsCount and
    // commentsCount, so reading this output back restores both values.
    writer.name("commentsCount")
    intAdapter.toJson(writer, value_.commentsCount)
    writer.endObject()
  }
}
