/*
 * Removes one website from the post filters: given an identifier, it publishes a copy of the
 * current query without the matching website entries.
 */
package app.posts

import app.viewmodel2.BlogViewModel
import app.viewmodel2.PostQuery
import d2.a3_2

class FilterRemoval(
    private val emitter: BlogViewModel,
    private val filtersState: a3_2<PostQuery>
) : (String) -> Unit {
    override fun invoke(websiteIdentifier: String) {
        val current = readSheetValue(filtersState)
        // Entries match on their second element, and the list falls back to empty; a null current
        // query is published as null.
        emitter.setState(
            current?.copy(
                websites = filtersState.value?.websites?.filter { it.second != websiteIdentifier }
                    ?: emptyList()
            )
        )
    }
}
