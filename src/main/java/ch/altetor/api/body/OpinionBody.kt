/*
 * Request body with a locale and an opinion map. Kind, opinionable type and opinionable id are not
 * JSON fields of their own. Construction copies them into the opinion map, so they are sent nested
 * under opinion.
 */
package ch.altetor.api.body

import ch.altetor.api.json.OpinionKind
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import kotlin.jvm.Transient

@JsonClassAnnotation(generateAdapter = true)
data class OpinionBody(

    @JsonNameAnnotation(name = "locale")
    val locale: String,

    @Transient
    private val kind: OpinionKind = OpinionKind.LIKE,
    @Transient
    private val opinionableType: String? = null,
    @Transient
    private val opinionableId: String? = null,

    @JsonNameAnnotation(name = "opinion")
    val opinion: Map<String, Any?> = mutableMapOf()
) {
    /**
     * The cast requires the given map to be mutable. That map is changed in place, and any
     * existing opinionable_id, opinionable_type or kind entries are overwritten.
     */
    init {
        // The transient fields are sent inside the opinion map
        (opinion as MutableMap<String, Any?>)["opinionable_id"] = opinionableId
        opinion["opinionable_type"] = opinionableType
        opinion["kind"] = kind
    }
}
