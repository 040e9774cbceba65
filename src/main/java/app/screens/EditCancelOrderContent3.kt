/*
 * Draws a scrollable column with an edit section and a cancel section, each made of a title, a
 * choice text from the fragment's view model and a full-width button. Both buttons take their
 * loading flag from the one submitEnabled state and get click actions built from the same
 * formState and onFinished, so when submitEnabled holds true both show loading at once.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import colors.appColors
import colors.appTypography
import kotlinx.coroutines.Job

class EditCancelOrderContent3(
    private val fragment: EditCancelOrderFragment,
    private val formState: androidx.compose.runtime.MutableState<EditCancelOrderFragment.EditMode>,
    private val onFinished: () -> Job,
    private val submitEnabled: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val modifier = Modifier
            val scrollModifier = modifier.verticalScroll(rememberScrollState())
            // One 16 dp value sets the horizontal padding and the gap under each choice text,
            // while the vertical padding is a fixed 40 dp.
            val spacing = 16f
            val columnModifier = scrollModifier.padding(horizontal = spacing.dp, vertical = 40.dp)
            // Column layout node
            Column(columnModifier) {
            Text(stringResource(R.string.edit_order_title), color = appColors().text.primary, style = appTypography().title)
            val editText = fragment.getViewModel().editChoice
            // A null choice still draws a Text, with an empty string instead of leaving the Text
            // out.
            Text(editText ?: "", color = appColors().text.primary, style = appTypography().bodyMedium)
            Spacer(modifier.height(spacing.dp))
            val editLabel = stringResource(R.string.edit_order_button)
            // This reads the same state as the cancel button below, so when it holds true both
            // buttons are loading together.
            val editLoading = submitEnabled.value == true
            // click handlers are remembered until the state or callback changes
            // The same instance is reused across passes while formState and onFinished stay
            // equal.
            val onEditClick = remember(formState, onFinished) { EditCancelOrderAction(formState, onFinished) }
            // The 2 and the true flag are the same for both buttons; only the label, loading flag
            // and onClick differ.
            InputQaraqDialog(
                StandardButtonState(editLabel, null, true, 2, loading = editLoading, onClick = onEditClick),
                modifier.fillMaxWidth()
            )
            Spacer(modifier.height(48.dp))
            Text(stringResource(R.string.cancel_order_title), color = appColors().text.primary, style = appTypography().title)
            val cancelText = fragment.getViewModel().cancelChoice
            Text(cancelText ?: "", color = appColors().text.primary, style = appTypography().bodyMedium)
            Spacer(modifier.height(spacing.dp))
            val cancelLabel = stringResource(R.string.cancel_order_button)
            val cancelLoading = submitEnabled.value == true
            // Keyed like the edit action, so a new CancelOrderAction is built only when formState
            // or onFinished is a different value; otherwise the remembered one is reused.
            val onCancelClick = remember(formState, onFinished) { CancelOrderAction(formState, onFinished) }
            InputQaraqDialog(
                StandardButtonState(cancelLabel, null, true, 2, loading = cancelLoading, onClick = onCancelClick),
                modifier.fillMaxWidth()
            )
            }
    }
}
