package screens

import android.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel2.OfferHistoryQuery
import ch.altetor.api.json.Website
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import org.joda.time.DateTime

/** The filters sheet's cross: closes the sheet. */
class CloseFiltersAction(private val onClose: () -> Unit) : () -> Unit {
    override fun invoke() = onClose()
}

/** The sheet's "validate": the history is listed for the edited query. */
class ValidateFiltersAction(
    private val editedQuery: MutableState<OfferHistoryQuery>,
    private val fragment: OffersHistoryFragment,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.setState(editedQuery.value)
        onClose()
    }
}

/** The sheet's "reset": no filter is left, in the sheet nor on the list. */
class ResetFiltersAction(
    private val editedQuery: MutableState<OfferHistoryQuery>,
    private val fragment: OffersHistoryFragment,
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        editedQuery.value = OfferHistoryQuery()
        fragment.filterViewModel.setState(OfferHistoryQuery())
        onClose()
    }
}

/** The search text's chip: the history is listed without that text. */
class RemoveSearchTextAction(private val fragment: OffersHistoryFragment, private val query: OfferHistoryQuery) : () -> Unit {
    override fun invoke() = fragment.filterViewModel.setState(query.copy(query = null))
}

/** The period's chip: the history is listed for every period. */
class RemoveYearAction(private val fragment: OffersHistoryFragment, private val query: OfferHistoryQuery) : () -> Unit {
    override fun invoke() = fragment.filterViewModel.setState(query.copy(month = null, year = null))
}

/**
 * The sheet's year field: offers the years from the first offer of the shops offered (of those chosen,
 * if any) to this one; the year picked goes into the edited query.
 */
class YearFilterAction(
    private val fragment: OffersHistoryFragment,
    private val editedQuery: MutableState<OfferHistoryQuery>,
    private val websites: State<List<Website>?>,
) : () -> Unit {
    override fun invoke() {
        val chosen = editedQuery.value.websites.map { it.second }
        val shops = websites.value.orEmpty().filter { chosen.isEmpty() || it.identifier in chosen }
        val thisYear = DateTime().year
        val first = shops.minOfOrNull { it.firstOfferDate.year } ?: thisYear
        val years = (thisYear downTo first).map { it.toString() }
        AlertDialog.Builder(fragment.requireContext())
            .setItems(years.toTypedArray<CharSequence>()) { _, which ->
                editedQuery.value = editedQuery.value.copy(month = null, year = years[which])
            }
            .show()
    }
}
