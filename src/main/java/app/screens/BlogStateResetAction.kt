package app.screens

import androidx.compose.runtime.MutableState

/** Clears the blog's scroll-to-top flag once the list has scrolled up. */
class BlogStateResetAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
