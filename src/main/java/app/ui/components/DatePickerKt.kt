/*
 * Shows a dialog where the user picks a day on a platform CalendarView embedded in Compose and
 * hands that day to a DatePickerState. A remembered MutableState<DateTime> links the parts: the
 * calendar listener writes each tapped day into it, which recomposes the header showing that day,
 * and the validate button reads it back for onDateSelected. Dismissing the dialog and pressing
 * cancel both call onDismissRequest. Small named classes serve as the callbacks and the view
 * factory.
 */
@file:JvmName("DatePickerKt")

package app.ui.components

import android.content.Context
import android.widget.CalendarView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme
import ch.alpsoft.qoqa.ui.R
import org.joda.time.DateTime
import android.R as AndroidR

/**
 * Setting value triggers recomposition of anything that reads selectedDate, here the formatted
 * header text.
 */
private class DateStateUpdater(val selectedDate: MutableState<DateTime>) : (DateTime) -> Unit {
    override fun invoke(date: DateTime) {
        selectedDate.value = date
    }
}

/**
 * Reads selectedDate.value only when invoked, so the validate button reports the day selected at
 * click time, not the one current when this object was built.
 */
private class DateSelectAction(val onDateSelected: DatePickerState, val selectedDate: MutableState<DateTime>) : () -> Unit {
    override fun invoke() {
        onDateSelected.onDateSelected(selectedDate.value)
    }
}

/**
 * Builds a DateTime at midnight from the view's fields; for example, month 0 with dayOfMonth 5
 * becomes the fifth of January at 00:00.
 */
private class CalendarDateListener(val state: CustomCalendarViewState) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, y: Int, month: Int, dayOfMonth: Int) {
        // CalendarView months are zero-based
        state.onDateSelected(DateTime(y, month + 1, dayOfMonth, 0, 0))
    }
}

/**
 * Wraps the Compose context in the app theme so the CalendarView is created with that theme's
 * attributes rather than the host's.
 */
private object CalendarViewFactory : (Context) -> CalendarView {
    override fun invoke(context: Context): CalendarView {
        return CalendarView(ContextThemeWrapper(context, R.style.QaraqTheme))
    }
}

@Composable
fun CalendarPicker(state: CustomCalendarViewState, modifier: Modifier = Modifier) {
    // factory runs once when the view is created, while update runs then and again on
    // recomposition when state changes, reapplying the bounds and replacing the listener so it
    // targets the latest state.
    AndroidView(
        factory = CalendarViewFactory,
        modifier = Modifier.wrapContentSize().then(modifier),
        update = { view ->
            view.setMinDate(state.minDate)
            view.setMaxDate(state.maxDate)
            view.setOnDateChangeListener(CalendarDateListener(state))
        },
    )
}

@Composable
fun DatePickerDialog(state: DatePickerState, modifier: Modifier = Modifier) {
    // Starts at the current moment and is kept across recompositions.
    val selectedDate = remember { mutableStateOf(DateTime()) }
    Dialog(
        onDismissRequest = { state.onDismissRequest() },
        properties = DialogProperties(),
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(AppTheme.colors.background.primary, AppTheme.shapes.dialog)
                .then(modifier)
        ) {
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 114.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background.secondary, AppTheme.shapes.header)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.datepicker_title),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle,
                )
                Spacer(Modifier.height(37.dp))
                // Formats the selected date word by word, e.g. "Mon, Jan 1"
                val formattedDate = selectedDate.value.toString("EEE, MMM d")
                    .split(" ")
                    .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
                // The pattern's day and month names come from the default locale and may be
                // lowercase, hence the per-word capitalisation above.
                Text(
                    text = formattedDate,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.headline,
                )
            }
            // A new CustomCalendarViewState is built on each recomposition, but the remembered
            // updater stays the same instance while selectedDate is the same object.
            CalendarPicker(
                CustomCalendarViewState(
                    state.minDate,
                    state.maxDate,
                    remember(selectedDate) { DateStateUpdater(selectedDate) },
                )
            )
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                // Confirming only calls onDateSelected; nothing here closes the dialog, so closing
                // is left to that handler.
                AppButton(
                    AppButtonConfig(
                        stringResource(R.string.calendar_validate_selection),
                        null,
                        true,
                        2,
                        isLoading = false,
                        onClick = remember(state, selectedDate) { DateSelectAction(state, selectedDate) },
                    ),
                    Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.size(16.dp))
                // Cancel uses the same onDismissRequest as back or an outside tap, so every way
                // out behaves alike.
                AppButton(
                    AppButtonConfig(
                        stringResource(AndroidR.string.cancel),
                        null,
                        true,
                        3,
                        isLoading = false,
                        onClick = { state.onDismissRequest() },
                    ),
                    Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
