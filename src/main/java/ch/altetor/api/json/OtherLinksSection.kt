/*
 * A mutable section holding a title and a list of OtherLink, both defaulting to null.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class OtherLinksSection(
    @g_2(name = "title")
    var title: String? = null,
    @g_2(name = "content")
    var content: List<OtherLink>? = null
)
