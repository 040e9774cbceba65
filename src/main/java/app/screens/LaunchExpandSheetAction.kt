package app.screens

import app.support.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchExpandSheetAction(private val scope: CoroutineScope, private val sheetState: SheetState, private val onExpanded: () -> Job, private val onCollapsed: () -> Job) : () -> Job {
    override fun invoke(): Job {
        val expandedAction = onExpanded
        val collapsedAction = onCollapsed
        val sheet = sheetState
        // Each call launches a new coroutine in scope; the returned Job lets callers cancel or
        // join it.
        return scope.launch(block = SearchIconCoroutine(sheet, expandedAction, collapsedAction))
    }
}
