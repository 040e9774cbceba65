package ch.altetor.api.json

import pn.g_2
import pn.h_2

/**
 * Both properties are mutable and default to null when their key is absent.
 */
@h_2(generateAdapter = true)
data class OtherLinksSection(
    @g_2(name = "title")
    var title: String? = null,
    @g_2(name = "content")
    var content: List<OtherLink>? = null
)
