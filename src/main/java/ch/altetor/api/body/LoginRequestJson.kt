/*
 * Login request model with an optional nested user, two optional tokens, required device and
 * locale, and optional order, campaign and two-factor fields, each under a snake_case JSON key.
 * Captcha lives outside the constructor as a mutable property, so it can be set after the object
 * is built.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRequestJson(
    @Json(name = "user")
    val user: LoginUserJson? = null,
    @Json(name = "facebook_token")
    val facebookToken: String? = null,
    @Json(name = "legacy_token")
    val legacyToken: String? = null,
    @Json(name = "device")
    val device: DeviceDescription,
    @Json(name = "order_reference")
    val orderReference: String? = null,
    @Json(name = "source_campaign")
    val sourceCampaign: String? = null,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "two_factor_code")
    val twoFactorCode: String? = null,
) {
    /** The captcha token of a login retried after error code 30; set only on that retry. */
    @Json(name = "captcha")
    var captcha: String? = null

    /**
     * Nested object holding login and password; neither has a default, so both must be given.
     */
    @JsonClass(generateAdapter = true)
    class LoginUserJson(
        @Json(name = "login")
        val usernameOrEmail: String,
        @Json(name = "password")
        val password: String,
    )
}
