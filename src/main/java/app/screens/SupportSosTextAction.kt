/*
 * Stores the given text as the view model's current messageEntry value, replacing the previous
 * one.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosTextAction(private val fragment: SupportSosFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModel.messageEntry.value = text
    }
}
