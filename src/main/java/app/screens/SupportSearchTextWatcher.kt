package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment

/** The order reference field's watcher: each edit stores the reference (the view model's title). */
class SupportSearchTextWatcher(private val fragment: SupportSearchOrdersFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.title.value = editable?.toString() ?: ""
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
