/*
 * Holds an optional title and a list of section components, and is Serializable and read through
 * ComponentGridJsonAdapter.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.SectionComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ComponentGrid(@Json(name = "title") val title: String? = null,
                         @Json(name = "component_sections") val sections: List<SectionComponent>? = null): Serializable
