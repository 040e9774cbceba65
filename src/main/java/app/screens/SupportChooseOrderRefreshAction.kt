package app.screens

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

/** The order list's "load more": twenty orders more are listed, for the same search term. */
class SupportChooseOrderRefreshAction(private val fragment: SupportChooseOrderFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.pageLimit += 20
        viewModel.selectedTerm.value = viewModel.selectedTerm.value.orEmpty()
    }
}
