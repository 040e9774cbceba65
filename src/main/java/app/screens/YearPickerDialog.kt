/*
 * Shows a year-only picker dialog for the orders filter. It inflates a month/year picker themed
 * for night or day mode and hides the month wheel. Selectable years run from the first known offer
 * date up to the current year. The pending choice sits in a shared Ref until the user validates or
 * resets.
 */
package app.screens

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.MutableState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OrdersFragment
import app.binding.MonthYearPickerBinding
import dialogs.AlertDialogBuilder
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import utils.dialogTheme
import utils.hide
import viewmodels.OrdersFilter

internal class YearPickerDialog(
    private val fragment: OrdersFragment,
    private val yearSelection: MutableState<OrdersFilter>
) : Function0<Unit> {
    override fun invoke() {
        val fragment = this@YearPickerDialog.fragment
        // Returns without showing a dialog when the fragment has no context.
        val context = fragment.context ?: return
        // The Ref is shared by the value listener and the validate button, so both see the same
        // pending year. It starts at the fragment's selectedId.
        val tempSelection = Ref.ObjectRef<Int?>().apply { element = fragment.selectedId }
        val themeRes = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) R.style.NumberItemThemeNight else R.style.NumberItemThemeLight
        val numberPickerView = MonthYearPickerBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, themeRes)))
        numberPickerView.monthPicker.hide()

        // Takes the year of the first website in list order that has a first offer date. If none
        // has one, 2005 is used.
        val minYear = fragment.websites
            .mapNotNull { it.getFirstOfferDate()?.getYear() }
            .firstOrNull() ?: 2005
        val yearPicker = numberPickerView.yearPicker
        yearPicker.setMinValue(minYear)
        yearPicker.setMaxValue(DateTime().getYear())
        // Without wrapping, scrolling stops at the bounds instead of jumping from the current year
        // back to the minimum.
        yearPicker.wrapSelectorWheel = false
        // When there is no earlier choice, both the picker and the Ref start at the current year.
        if (tempSelection.element == null) {
            tempSelection.element = yearPicker.getMaxValue()
        }
        yearPicker.setValue(tempSelection.element ?: yearPicker.getMaxValue())

        yearPicker.setOnValueChangedListener(OrdersYearPickerListener(tempSelection))

        // Reset uses DialogActionListener with 1. Validate uses YearFilterDialogListener with the
        // shared Ref, so validation receives the year last set on the wheel.
        AlertDialogBuilder(context, context.dialogTheme()).setView(numberPickerView.getRoot()).setNegativeButton(R.string.filter_reset, DialogActionListener(fragment, yearSelection, 1)).setPositiveButton(R.string.filters_validate, YearFilterDialogListener(fragment, tempSelection, yearSelection)).show()
    }
}
