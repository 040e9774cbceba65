/*
 * Describes a JSON:API resource of type shipping_service with an optional display name and
 * identifier. The companion constants hold two identifier strings that other code can compare an
 * identifier against.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "shipping_service")
public data class ShippingService(
    @field:JsonNameAnnotation(name = "name") val name: String? = null,
    @field:JsonNameAnnotation(name = "identifier") val identifier: String? = null,
) : Resource() {
    public companion object {
        public const val IDENTIFIER_MYPOST24: String = "mypost24"
        public const val IDENTIFIER_PICKPOST: String = "pickpost"
    }
}
