/*
 * Builds a callback that passes the selected date to the dialog's onDateSelected and then calls
 * onDismissRequest.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import org.joda.time.DateTime

private fun DateSelectAction(
    state: DialogState,
    selectedDate: MutableState<DateTime>
): () -> Unit = {
    state.onDateSelected.invoke(selectedDate.value)
    state.onDismissRequest.invoke()
}
