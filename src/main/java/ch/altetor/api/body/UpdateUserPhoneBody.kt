/*
 * Phone update body that wraps its constructor arguments in a user_extension map whose default
 * also sets android_format_phone_validation_code to true.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
class UpdateUserPhoneBody(
    phone: String? = null,
    forceResend: Boolean = false
) {
    @g_2(name = "user_extension")
    var userExtension: Map<String, Any?> = mapOf(
        "phone" to phone,
        "force_resend_phone_validation_code" to forceResend,
        "android_format_phone_validation_code" to true,
    )
}
