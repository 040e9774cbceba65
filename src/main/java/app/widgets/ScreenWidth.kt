package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The current screen width in dp, from the configuration. */
@Composable
fun screenWidthDp(): Float = LocalConfiguration.current.screenWidthDp.toFloat()
