/*
 * Builds the edit or cancel order screen as a modal bottom sheet over the main content, with
 * dialogs and a loading flag observed from the fragment's dialog view model. The remembered mode
 * is shared by the sheet and the main content; the open action shows the sheet and launchInScope
 * hides it again. The activity's bottom bar is hidden whenever the sheet is not hidden.
 */
package app.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.components.ShowDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment

internal class EditCancelOrderContent(private val fragment: EditCancelOrderFragment) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // When the LiveData holds a value, content() yields a function whose result goes to
        // ShowDialog; with no value nothing is shown.
        val dialogs = fragment.dialogViewModel.dialogContent.observeAsState().value?.content()
        dialogs?.let { ShowDialog(it()) }

        val isLoading = fragment.dialogViewModel.isLoading.observeAsState(false)

        val mode = remember { mutableStateOf(EditCancelOrderFragment.EditMode.CANCEL) }
        // Starts hidden; skipHalfExpanded makes the sheet open straight to fully expanded.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val scope = rememberCoroutineScope()

        val openSheetEvent = CancelOrderOpenAction(fragment, scope, sheetState)

        val launchInScope: () -> Job = { scope.launch { sheetState.hide() } }

        // The bottom bar is hidden while the sheet is shown.
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            (fragment.activity as MainActivity).setBottomBarVisible(false)
        } else {
            (fragment.activity as MainActivity).setBottomBarVisible(true)
        }

        ModalBottomSheetLayout(
            sheetContent = { EditCancelOrderSheetLambda(fragment, launchInScope, mode)(this) },
            sheetState = sheetState,
            content = { EditCancelOrderComposeLambda(fragment, mode, openSheetEvent, isLoading)() }
        )
    }
}
