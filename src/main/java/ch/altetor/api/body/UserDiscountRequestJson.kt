/*
 * Request body with four nullable string fields; each g_2 annotation gives the JSON key for its
 * property.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * With generateAdapter = true, Moshi uses UserDiscountRequestJsonJsonAdapter for this class.
 */
@h_2(generateAdapter = true)
public class UserDiscountRequestJson(
    @g_2(name = "id")
    public val id: String?,
    @g_2(name = "locale")
    public val locale: String?,
    @g_2(name = "code")
    public val code: String?,
    @g_2(name = "device_identifier")
    public val deviceIdentifier: String?,
)
