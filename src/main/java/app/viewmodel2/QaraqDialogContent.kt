package app.viewmodel2

import androidx.compose.runtime.Composer
import app.ui.components.FullScreenQaraqDialogState

/** A dialog's content built in a body that carries its Composer by hand (Composer, changed). */
typealias QaraqDialogContent = (Composer, Int) -> FullScreenQaraqDialogState
