package app.screens

import androidx.compose.ui.platform.ComposeView

/**
 * Fits a fragment's ComposeView into the window as the other account screens do with
 * applyInsetsAndContent (no top padding).
 */
fun BaseFragment.setupComposeView(composeView: ComposeView) = applyInsetsAndContent(composeView, false)
