/*
 * Pushes text from the chat state into the support input field when it differs from what is shown.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosChatTextHandler(val fragment: SupportSosFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // Skipping identical text avoids rewriting the field and firing its text-change listeners
        // again when nothing changed.
        if (fragment.binding.supportSosInput.text.toString() != it) {
            fragment.binding.supportSosInput.text = it
        }
    }
}
