/*
 * Implements a no-argument function that first clears the loading flag and then launches a
 * coroutine in the given scope to collapse the bottom sheet. It returns the launched Job, so the
 * caller can join or cancel the collapse.
 */
package app.checkout2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
class CloseSheetAction(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val sheetController: BottomSheetScaffoldState
) : () -> Job {
    override fun invoke(): Job {
        // The flag is cleared before the coroutine launches, so the loading state drops at once,
        // even if the collapse later fails or is cancelled.
        loading.value = false
        // Collapsing the sheet may fail (e.g. when interrupted); the failure is only logged.
        return scope.launch {
            try {
                sheetController.bottomSheetState.collapse()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}
