/*
 * Builds the month and year filter dialog for the offers history from the current filterState and
 * the website list, then wires its reset and apply buttons. The picked month and year live in
 * Ref.ObjectRef holders shared by the picker change listeners and ApplyFilterDialogListener, so a
 * picker move changes what the apply button later receives. When fragment.s() yields null, nothing
 * is built.
 */
package app.screens

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Website
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import databinding.HistoryFilterDialogBinding
import history.OffersHistoryFilters
import java.text.DateFormatSymbols
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import utils.ThemeUtils

class OffersHistoryFilterDialog(
    val fragment: OffersHistoryFragment,
    val filterState: d2.k1<OffersHistoryFilters>,
    websites: d2.k1<List<Website>?>
) : Lambda<Unit>(0), Function0<Unit> {

    val websites: d2.a3_2<List<Website>?> = websites

    override fun invoke() {
        val websiteList = websites.value ?: emptyList()
        val context: Context? = fragment.s()
        if (context != null) {
            // Held in a Ref so the year listener and the apply listener share one value; a stored
            // year passes through bw.m_2.J first.
            val selectedYear = Ref.ObjectRef<Int?>()
            val year = filterState.value.year
            selectedYear.element = if (year != null) bw.m_2.J(year) else null
            val selectedMonth = Ref.ObjectRef<Int?>()
            selectedMonth.element = filterState.value.month
            val theme = if (fragment.isNightMode) {
                R.style.NumberItemThemeNight
            } else {
                R.style.NumberItemThemeLight
            }
            val binding = HistoryFilterDialogBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, theme)))

            val monthPicker = binding.monthPicker
            monthPicker.minValue = 0
            // Index 0 is the "all dates" entry and 1 to 12 are the months, so a null month starts
            // the picker at 0.
            monthPicker.maxValue = 12
            monthPicker.value = selectedMonth.element ?: 0
            // Without wrapping, scrolling stops at the ends instead of looping from the last month
            // back to "all dates".
            monthPicker.wrapSelectorWheel = false
            // Month names come from the default locale and get their first letter uppercased.
            val months = DateFormatSymbols().months.map { month -> month.replaceFirstChar { it.uppercaseChar() } }
            // The first entry stands for "all dates", followed by the month names
            monthPicker.displayedValues = arrayOf(fragment.w(R.string.history_filters_all_dates)) + months
            monthPicker.setOnValueChangedListener(MonthChangeListener(selectedMonth))

            val firstOfferYears = websiteList.mapNotNull { website -> website.firstOfferDate?.q() }
            // Without any first-offer dates, or with a null result, the lowest selectable year
            // falls back to 2005.
            val minYear = (zs.v_2.s0(firstOfferYears) as Int?) ?: 2005
            val yearPicker = binding.yearPicker
            yearPicker.minValue = minYear
            yearPicker.maxValue = DateTime().q()
            yearPicker.wrapSelectorWheel = false
            // With no year filter, the picker and the apply listener both start at the newest
            // year, so applying without touching it passes that year rather than null.
            if (selectedYear.element == null) {
                selectedYear.element = yearPicker.maxValue
            }
            yearPicker.value = selectedYear.element ?: yearPicker.maxValue
            yearPicker.setOnValueChangedListener(YearChangeListener(selectedYear))

            // The reset listener gets only filterState, while the apply listener also gets both
            // Ref holders and so sees the latest picker values.
            dg.b_2(context, ThemeUtils.dialogTheme(context))
                .setView(binding.root)
                .setNegativeButton(
                    R.string.filter_reset,
                    ClearFilterDialogListener(filterState)
                )
                .setPositiveButton(
                    R.string.filters_validate,
                    ApplyFilterDialogListener(filterState, selectedYear, selectedMonth)
                )
                .b()
        }
    }
}
