package app.ui.components

import androidx.compose.runtime.MutableState
import org.joda.time.DateTime

/**
 * A function object that stores each picked date in the shared state.
 */
class DateStateUpdater(
    private val selectedDate: MutableState<DateTime?>
) : (DateTime) -> Unit {
    override fun invoke(date: DateTime) {
        selectedDate.value = date
    }
}
