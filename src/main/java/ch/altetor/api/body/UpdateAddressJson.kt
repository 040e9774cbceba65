/*
 * Request body pairing a locale and a website identifier with selectedAddresses, which is
 * serialised under the "cart" key.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateAddressJson(
    @Json(name = "locale")
    val locale: String,

    @Json(name = "website_identifier")
    val websiteIdentifier: String,

    @Json(name = "cart")
    val selectedAddresses: Addresses,
)
