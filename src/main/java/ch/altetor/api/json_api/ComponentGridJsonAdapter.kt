/*
 * Converts ComponentGrid to and from a JSON object with the keys title and component_sections.
 * fromJson records in a bit mask which keys it saw. When both were present, it calls the primary
 * constructor directly. When either was missing, it calls Kotlin's defaults constructor by
 * reflection, so the declared default values fill the gaps. That constructor is looked up once and
 * kept in a volatile field for later calls.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.SectionComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentGridJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentGrid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "component_sections")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfSectionComponentAdapter: JsonAdapter<List<SectionComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionComponent::class.java), emptySet(), "sections")

  @Volatile
  private var constructorRef: Constructor<ComponentGrid>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ComponentGrid").append(')') }

  override fun fromJson(reader: JsonReader): ComponentGrid {
    // A bit is cleared for each property read; -4 means all of them were present
    var mask = -1
    reader.beginObject()
    var title: String? = null
    var sections: List<SectionComponent>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks title as read even when its value is JSON null, so an explicit
          // null replaces the default.
          mask = mask and 1.inv()
        }
        1 -> {
          sections = nullableListOfSectionComponentAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }

    reader.endObject()
    // Example: reading both keys clears bits 0 and 1, turning -1 (all ones) into -4; JSON with
    // only title leaves -2, which takes the reflective path.
    if (mask == -4) {
      return ComponentGrid(
              title = title,
              sections = sections
      )
    } else {
      // Two threads may both run the lookup; each stores an equivalent Constructor, and the
      // volatile write makes the stored one visible to others.
      val localConstructor: Constructor<ComponentGrid> = constructorRef
          ?: ComponentGrid::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }

      // A set bit in mask tells the constructor to use the default for that parameter, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(title, sections, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ComponentGrid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("component_sections")
    nullableListOfSectionComponentAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
