/*
 * Supplies the body of the order bottom sheet, where the mode in modeState picks the title, the
 * modal text and the submit action. The fragment's EditCancelContent then draws them with the
 * shared dismiss callback. The mode is read on every composition, so changing it swaps the
 * content.
 */
package app.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.Job
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment

/**
 * Fills the bottom sheet with the edit or the cancel order content, depending on the current mode.
 */
internal class EditCancelOrderSheetLambda(
    private val fragment: EditCancelOrderFragment,
    private val onDismiss: () -> Job,
    private val modeState: androidx.compose.runtime.MutableState<EditCancelOrderFragment.EditMode>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheetScope: ColumnScope) {
            // The branch goes by ordinal, so the cases follow the declaration order of EditMode:
            // the first constant edits and the second cancels. Reordering the enum would swap the
            // two screens.
            when (modeState.value.ordinal) {
                0 -> {
                    val title = stringResource(R.string.edit_order_title)
                    // A missing modal text is shown as an empty string rather than skipping the
                    // content.
                    val text = fragment.getViewModel().editModal
                    fragment.EditCancelContent(title, text ?: "", onDismiss, EditCancelOrderSubmitAction(fragment))
                }
                1 -> {
                    val title = stringResource(R.string.cancel_order_title)
                    val text = fragment.getViewModel().cancelModal
                    fragment.EditCancelContent(title, text ?: "", onDismiss, CancelOrderSubmitAction(fragment))
                }
                else -> {
                    // Any other mode renders no content.
                }
            }
    }
}
