/*
 * Holds a link's title, redirect URL and icon fields. parentId sits outside the constructor, so
 * data-class equality, hashing and copy ignore it.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class OtherLink(
    @g_2(name = "title")
    val title: String? = null,
    @g_2(name = "redirect_url")
    val redirectUrl: String? = null,
    @g_2(name = "icon_svg")
    val iconSvg: String? = null,
    @g_2(name = "icon_url")
    val iconUrl: String? = null
) {
    var parentId: Int = 1
}
