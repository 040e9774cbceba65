/*
 * Clears the shared show flag synchronously, then launches the sheet-state call in the given scope
 * and returns its Job so callers can join or cancel it.
 */
package checkout

import app.support.u_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloseSheetAction(
    private val scope: CoroutineScope,
    private val showState: MutableState<Boolean>,
    private val sheetState: u_2,
) : () -> Job {
    override fun invoke(): Job {
        showState.value = false
        return scope.launch {
            sheetState.b.i()
        }
    }
}
