/*
 * Wraps a list of FilterState values as a single data value.
 */
package app.posts

import app.ui.components.FilterState

data class FiltersBarState(val filters: List<FilterState>)
