package app.listeners

import androidx.compose.runtime.Composable

/**
 * Composable contents without any UI.
 */
object PlaceholderComposables {

    /**
     * Empty composable content
     */
    val placeholderContent: @Composable () -> Unit = {}
}
