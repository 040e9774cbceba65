/*
 * Maps the JSON:API "push_topic" resource with an optional name and identifier, both null when
 * absent from the payload.
 */
package ch.altetor.api.json_api

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import com.squareup.moshi.Json as JsonNameAnnotation

@JsonApi(type = "push_topic")
data class PushTopicJSONAPI(
        @JsonNameAnnotation(name = "name")
        val name: String? = null,

        @JsonNameAnnotation(name = "identifier")
        val identifier: String? = null
) : Resource()
