/*
 * Syncs the order reference field with incoming search text. It can be used as a LiveData Observer
 * or called as a plain function. It writes only when the text differs, which avoids rewriting
 * identical text on each update.
 */
package app.screens

import androidx.lifecycle.Observer
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

internal class SearchTextUpdater(private val fragment: SupportSearchOrdersFragment) : Function1<String?, Unit>, Observer<String?> {
    override fun onChanged(value: String?) = invoke(value)

    override fun invoke(searchText: String?) {
        if (fragment.binding.supportOrderReference.getText().toString() != searchText) {
            fragment.binding.supportOrderReference.setTextKeepState(searchText)
        }
    }
}
