/*
 * Starts searchIconCoroutine in the given scope with the sheet state and both callbacks. It
 * returns the launched Job, so the caller can cancel or join it.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchExpandSheetAction(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState, private val onExpanded: () -> Job, private val onCollapsed: () -> Job) : () -> Job {
    override fun invoke(): Job {
        val expandedAction = onExpanded
        val collapsedAction = onCollapsed
        val sheet = sheetState
        return scope.launch { searchIconCoroutine(sheet, expandedAction, collapsedAction) }
    }
}
