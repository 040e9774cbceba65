/*
 * Shows the registration screen in modal mode inside a full-width dialog whenever the shared
 * visible state is true. Every way out clears that same state. These are a system dismiss request,
 * RegisterScreen's own onDismiss, and the close button. Clearing it removes the dialog on the next
 * recomposition.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.ActionButton
import colors.AppTheme
import com.altetor.qoqa.views.activities.MainActivity

@Composable
fun NotificationsModal(visible: MutableState<Boolean> = mutableStateOf(false), activity: MainActivity? = null,) {
    if (visible.value) {
        val context = LocalContext.current
        // The dismiss lambdas are remembered and keyed on the state object, so the same callback
        // is reused until a different state is passed in.
        val onDismiss = remember(visible, {
            {
                visible.value = false
            }
        })
        // Turning off the platform default width lets the dialog span the screen minus the 16dp
        // padding applied to the column below.
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false),) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp).clip(AppTheme.shapes.dialog).background(AppTheme.colors.palette.background),) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The 72dp top padding leaves room for the close-button row that is overlaid
                    // at the top of this Box.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 72.dp),) {
                        RegisterScreen(displayMode = DisplayMode.MODAL, activity = activity, context = context, onDismiss = remember(visible, {
                            {
                                visible.value = false
                            }
                        }),)
                    }
                    // Close button pinned above the scrolling content
                    Column(modifier = Modifier.background(AppTheme.colors.palette.background).fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp).align(Alignment.TopCenter), horizontalAlignment = Alignment.End,) {
                        ActionButton(onClick = remember(visible, {
                            {
                                visible.value = false
                            }
                        }),)
                    }
                }
            }
        }
    }
}
