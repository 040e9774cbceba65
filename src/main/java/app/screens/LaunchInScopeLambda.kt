/*
 * Launches a coroutine in the given scope that hides the bottom sheet, and returns the launched
 * Job.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState as u3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchInScopeLambda(
    private val viewModel: u3_2,
    private val scope: CoroutineScope
) : () -> Any {
    override fun invoke(): Any {
        return scope.launch { viewModel.hide() }
    }
}
