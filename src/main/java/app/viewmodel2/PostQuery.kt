/*
 * Post query with optional text, website pairs and kind, all empty by default.
 */
package app.viewmodel2

import ch.altetor.api.json.PostKind

data class PostQuery(
    val query: String? = null,
    val websites: List<Pair<String, String>> = listOf(),
    val kind: PostKind? = null
)
