package app.screens

import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

internal class SearchTextUpdater(private val fragment: SupportSearchOrdersFragment) : Function1<String?, Unit> {
    override fun invoke(searchText: String?) {
        // Identical text is never re-set, so echoed updates don't reset the field, and
        // setTextKeepState keeps the cursor.
        if (fragment.binding.searchEditText.getText().toString() != searchText) {
            fragment.binding.searchEditText.setTextKeepState(searchText)
        }
    }
}
