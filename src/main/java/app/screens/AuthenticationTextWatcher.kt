/*
 * Copies the phone field's text into the authentication fragment's view model; the before and
 * during callbacks do nothing.
 */
package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment

class AuthenticationTextWatcher(
    private val fragment: NeedAuthenticationFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.viewModel
        // Each edit overwrites phone with the whole current text, not just the changed range.
        viewModel.phone = s.toString()
    }
}
