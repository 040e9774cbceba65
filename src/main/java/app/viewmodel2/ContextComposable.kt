package app.viewmodel2

import androidx.compose.runtime.Composer
import app.ui.components.BaseItemState

/** A dialog body as its pushers write it: a composable taking (Composer, changed) by hand. */
typealias ContextComposable = (Composer, Int) -> BaseItemState
