package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.DialogBannerState
import app.ui.components.StandardButton
import kotlinx.coroutines.delay

/** A passing banner (the conversations' "all marked as read"): shown for the state's duration, then dismissed. */
@Composable
fun DialogBanner(state: DialogBannerState) {
    StandardButton(state)
    LaunchedEffect(state) {
        delay(state.duration * 1000L)
        state.onDismiss?.invoke()
    }
}
