package expansion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.widgets.ExpandState
import app.widgets.GlobalLayoutEffect

/** Whether the on-screen keyboard is open, kept up to date by a global layout listener on the view. */
@Composable
fun rememberExpandState(): MutableState<ExpandState> {
    // Starts Closed. The global layout effect registered below updates it for the current view.
    val state = remember { mutableStateOf(ExpandState.Closed) }
    val view = LocalView.current
    DisposableEffect(view, GlobalLayoutEffect(view, state))
    return state
}
