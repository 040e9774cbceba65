/*
 * Configures a stepped progress bar: step count, current step, observable pause flag and finish
 * callback.
 */
package app.ui.components

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

data class SlicedProgressBarState(
    val steps: Int = 3,
    val currentStep: Int = 1,
    val paused: State<Boolean> = mutableStateOf(false),
    val onFinished: () -> Unit = {},
)
