/*
 * Wraps a phone validation code as {"user_extension": {"validation_code": code}} for a request
 * body.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ValidateUserPhoneBody(validationCode: String = "") {

    @Json(name = "user_extension") var userExtension =
        mapOf("validation_code" to validationCode)
}
