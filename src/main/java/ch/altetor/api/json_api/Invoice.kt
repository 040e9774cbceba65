/*
 * Holds the attributes of an invoice resource, mapped by Moshi from their snake_case keys, with
 * every field optional and null when absent.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "invoice")
data class Invoice(

        // --------------------------------------------------------------------------------------------------------
        // Attributes
        // --------------------------------------------------------------------------------------------------------

        @JsonNameAnnotation(name = "user_id") val userId: String? = null,

        @JsonNameAnnotation(name = "user_email") val userEmail: String? = null,

        @JsonNameAnnotation(name = "is_user_guest") val userGuest: Boolean? = null,

        @JsonNameAnnotation(name = "order_reference") val orderReference: String? = null,

) : Resource()
