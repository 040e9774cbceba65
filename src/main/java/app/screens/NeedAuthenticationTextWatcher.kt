/*
 * Copies the text of the authentication code field into the view model's code after each edit; the
 * before and on-change callbacks do nothing.
 */
package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment

internal class NeedAuthenticationTextWatcher(private val fragment: NeedAuthenticationFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) { fragment.viewModel.code = editable.toString() }
     override fun beforeTextChanged(sequence: CharSequence?, instance: Int, start: Int, count: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, instance: Int, length: Int, remaining: Int) = Unit
}
