/*
 * Mirrors the search field into the view model's message state after each edit, using an empty
 * string for a null Editable; the other callbacks do nothing.
 */
package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

class SearchTextWatcher(private val fragment: SupportSearchOrdersFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.message.value = editable?.toString() ?: ""
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int)  {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int)  {}
}
