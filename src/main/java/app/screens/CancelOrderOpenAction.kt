/*
 * Opens the cancel-order bottom sheet from the edit-cancel-order screen: it hides the main
 * activity's bottom bar, then shows the sheet in a new coroutine and returns that Job.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class CancelOrderOpenAction(
    private val fragment: EditCancelOrderFragment,
    private val scope: CoroutineScope,
    private val sheetViewModel: ModalBottomSheetState,
) : Function0<Job> {
    override fun invoke(): Job {
        // The cast requires the fragment's host to be a MainActivity; any other host throws here.
        val mainActivity = fragment.activity as MainActivity
        mainActivity.setBottomBarVisible(false)
        // The bar is hidden synchronously before the sheet animation starts in the launched job.
        return scope.launch {
            sheetViewModel.show()
        }
    }
}
