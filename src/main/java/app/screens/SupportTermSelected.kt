/*
 * Stores the chosen term in the fragment view model's selectedTerm state, replacing any earlier
 * selection.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

class SupportTermSelected(private val fragment: SupportChooseOrderFragment) : (String) -> Unit {
    override fun invoke(term: String) {
        fragment.viewModel.selectedTerm.value = term
    }
}
