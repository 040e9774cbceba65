/*
 * Converts between JSON objects and PushTopic instances, with Moshi as the source of the adapters
 * used for each property type. Reading walks the object's keys once, stores each recognised value
 * in a local, and records in a bit mask which defaulted parameters were present. When every
 * defaulted parameter was seen, the primary constructor is called directly; otherwise a reflective
 * constructor is looked up once, cached in constructorRef, and given the mask. Writing emits all
 * seventeen keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class PushTopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushTopic>() {
  @Volatile
  private var constructorRef: Constructor<PushTopic>? = null

  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * branches in fromJson exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "identifier",
      "description", "onboarding_title", "onboarding_emoji", "pictogram_svg_url", "website_id",
      "website_identifier", "website_name", "newsletter_enabled", "newsletter_subscribed",
      "push_enabled", "push_subscribed", "announcement", "title", "content")

  /**
   * Shared by every String property, even though it is requested under the name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Asks for the boxed Boolean type so that a JSON null or a missing value can stay null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "newsletterEnabled")

  private val nullableAnnouncementAdapter: JsonAdapter<Announcement?> =
      moshi.adapter(Announcement::class.java, emptySet(), "announcement")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PushTopic").append(')') }

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. The four newsletter
   * and push flags stay null when they are absent.
   */
  override fun fromJson(reader: JsonReader): PushTopic? {
    var id: String? = null
    var name: String? = null
    var identifier: String? = null
    var description: String? = null
    var onboardingTitle: String? = null
    var onboardingEmoji: String? = null
    var pictogramUrl: String? = null
    var websiteId: String? = null
    var websiteIdentifier: String? = null
    var websiteName: String? = null
    var newsletterEnabled: Boolean? = null
    var newsletterSubscribed: Boolean? = null
    var pushEnabled: Boolean? = null
    var pushSubscribed: Boolean? = null
    var announcement: Announcement? = null
    var title: String? = null
    var content: String? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the name and its value must be consumed, or the reader would be left inside the
          // unknown entry.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          // Reading "id" clears bit 0, so -1 becomes -2. A JSON null also clears the bit, because
          // the key was present.
          mask = mask and 0x1.inv()
        }
        1 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          identifier = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          description = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          onboardingTitle = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          onboardingEmoji = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          pictogramUrl = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          websiteId = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          websiteIdentifier = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          websiteName = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        // These four parameters have no default value, so they need no mask bit; bits 10 to 13
        // stay set.
        10 -> newsletterEnabled = this.nullableBooleanAdapter.fromJson(reader)
        11 -> newsletterSubscribed = this.nullableBooleanAdapter.fromJson(reader)
        12 -> pushEnabled = this.nullableBooleanAdapter.fromJson(reader)
        13 -> pushSubscribed = this.nullableBooleanAdapter.fromJson(reader)
        // After the four flags, the bit numbering resumes at 14, which keeps each bit equal to the
        // parameter's position in the constructor.
        14 -> {
          announcement = this.nullableAnnouncementAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
        }
        16 -> {
          content = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10000.inv()
        }
      }
    }
    reader.endObject()
    // -115712 is -1 with bits 0 to 9 and 14 to 16 cleared (0x3FF plus 0x1C000 is 115711), which
    // means every defaulted key was read. For example, JSON holding only "id" and "name" leaves a
    // mask of -4, so it takes the reflective path below.
    if (mask == -115712) {
      return PushTopic(
        id = id,
        name = name,
        identifier = identifier,
        description = description,
        onboardingTitle = onboardingTitle,
        onboardingEmoji = onboardingEmoji,
        pictogramUrl = pictogramUrl,
        websiteId = websiteId,
        websiteIdentifier = websiteIdentifier,
        websiteName = websiteName,
        newsletterEnabled = newsletterEnabled,
        newsletterSubscribed = newsletterSubscribed,
        pushEnabled = pushEnabled,
        pushSubscribed = pushSubscribed,
        announcement = announcement,
        title = title,
        content = content
      )
    }
    // Some defaults are needed: go through the synthetic constructor that applies them
    val localConstructor: Constructor<PushTopic> = this.constructorRef
        ?: PushTopic::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Announcement::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which parameters still need their defaults: each set bit
    // means that argument was not read. The final null fills the marker parameter.
    return localConstructor.newInstance(id, name, identifier, description, onboardingTitle,
        onboardingEmoji, pictogramUrl, websiteId, websiteIdentifier, websiteName, newsletterEnabled,
        newsletterSubscribed, pushEnabled, pushSubscribed, announcement, title, content, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: PushTopic?) {
    // A null PushTopic cannot be written here, so callers that need null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including null ones, in the same key order that fromJson
    // recognises.
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("identifier")
    this.nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("onboarding_title")
    this.nullableStringAdapter.toJson(writer, value_.onboardingTitle)
    writer.name("onboarding_emoji")
    this.nullableStringAdapter.toJson(writer, value_.onboardingEmoji)
    writer.name("pictogram_svg_url")
    this.nullableStringAdapter.toJson(writer, value_.pictogramUrl)
    writer.name("website_id")
    this.nullableStringAdapter.toJson(writer, value_.websiteId)
    writer.name("website_identifier")
    this.nullableStringAdapter.toJson(writer, value_.websiteIdentifier)
    writer.name("website_name")
    this.nullableStringAdapter.toJson(writer, value_.websiteName)
    writer.name("newsletter_enabled")
    this.nullableBooleanAdapter.toJson(writer, value_.newsletterEnabled)
    writer.name("newsletter_subscribed")
    this.nullableBooleanAdapter.toJson(writer, value_.newsletterSubscribed)
    writer.name("push_enabled")
    this.nullableBooleanAdapter.toJson(writer, value_.pushEnabled)
    writer.name("push_subscribed")
    this.nullableBooleanAdapter.toJson(writer, value_.pushSubscribed)
    writer.name("announcement")
    this.nullableAnnouncementAdapter.toJson(writer, value_.announcement)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    this.nullableStringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
