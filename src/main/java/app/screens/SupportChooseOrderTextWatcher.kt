/*
 * Mirrors the support order message field into the view model's messageLiveData after each edit;
 * the before and on change callbacks do nothing.
 */
package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

class SupportChooseOrderTextWatcher(val fragment: SupportChooseOrderFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null", since Kotlin's toString on a null receiver
        // returns that text.
        fragment.viewModel.messageLiveData.value = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
