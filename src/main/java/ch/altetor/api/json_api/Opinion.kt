/*
 * Models a JSON:API resource of type "opinion". Its attributes are mapped through @Json key names,
 * and a to-one "opinionable" relationship can be resolved against the document the resource was
 * parsed from. The nested Meta and MetaKind classes hold list metadata and are read and written by
 * their own adapters.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.OpinionKind
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime

@JsonApi(type = "opinion")
class Opinion : Resource {

    /**
     * Leaves every property null. The four-argument form below sets the opinionable type and id,
     * the kind and the resource id, while userId, both timestamps and the relationship stay null
     * until assigned.
     */
    constructor() : super()

    constructor(opinionableType: String?, opinionableId: String?, kind: OpinionKind?, id: String?) : super() {
        this.opinionableType = opinionableType
        this.opinionableId = opinionableId
        this.kind = kind
        this.id = id
    }

    @Json(name = "kind")
    var kind: OpinionKind? = null

    @Json(name = "opinionable_id")
    var opinionableId: String? = null

    @Json(name = "opinionable_type")
    var opinionableType: String? = null

    @Json(name = "user_id")
    var userId: String? = null

    @Json(name = "created_at")
    var createdAt: DateTime? = null

    @Json(name = "updated_at")
    var updatedAt: DateTime? = null

    @Json(name = "opinionable")
    var opinionable: HasOne<Resource>? = null

    /** Looks up the related opinionable resource in the enclosing document, if any. */
    fun resolvedOpinionable(): Resource? =
        document?.let { doc -> opinionable?.let { doc.find<Resource>(it.F) } }

    @JsonClass(generateAdapter = true)
    class Meta {
        /**
         * Null both when the key is absent and when the JSON value is null.
         */
        @Json(name = "is_last_page")
        var isLastPage: Boolean? = null

        @Json(name = "post_kinds")
        var kinds: List<MetaKind>? = null

        @JsonClass(generateAdapter = true)
        class MetaKind {
            @Json(name = "id")
            val id: String? = null

            @Json(name = "name")
            val name: String? = null
        }
    }
}
