/*
 * Declares the user request body, where locale, user and device are required and order_reference
 * and source_campaign default to null. The nested UserJson and its Avatar give every field a null
 * default, so any subset of them can be passed by name. The annotation names are the JSON keys.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
class UserBody(
    @g_2(name = "locale") val locale: String,
    @g_2(name = "user") val user: UserJson,
    @g_2(name = "device") val device: DeviceDescription,
    @g_2(name = "order_reference") val orderReference: String? = null,
    @g_2(name = "source_campaign") val sourceCampaign: String? = null
) {
    @h_2(generateAdapter = true)
    class UserJson(
        @g_2(name = "id") val id: String? = null,
        @g_2(name = "email") val email: String? = null,
        @g_2(name = "current_password") val currentPassword: String? = null,
        @g_2(name = "password") val password: String? = null,
        @g_2(name = "pseudo") val pseudo: String? = null,
        @g_2(name = "avatar") val avatar: Avatar? = null,
        @g_2(name = "locale") val locale: String? = null,
    ) {
        @h_2(generateAdapter = true)
        class Avatar(
            @g_2(name = "filename") val filename: String? = null,
            @g_2(name = "content") val content: String? = null
        )
    }
}
