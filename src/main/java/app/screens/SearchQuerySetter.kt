package app.screens

import kotlin.jvm.internal.Lambda

/**
 * Stores the entered value in the query state; the boolean argument is ignored.
 */
internal class SearchQuerySetter(
    private val state: androidx.compose.runtime.MutableState<String>,
) : Lambda<kotlin.Unit>(2), Function2<String, Boolean, kotlin.Unit> {

    override fun invoke(value: String, ignored: Boolean) {
        // Every call overwrites the state, an empty string included.
        state.value = value
    }
}
