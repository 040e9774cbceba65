package app.screens

import com.altetor.qoqa.views.fragments.AccountPiqassoFragment

/**
 * Clears the query in the view model and the text state while the content is not visible.
 */
internal class AccountPiqassoLambda(
    private val fragment: AccountPiqassoFragment,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val textState: androidx.compose.runtime.MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens while visible. Otherwise the view model query is cleared first, then the
        // text state.
        if (!visibleState.value) {
            fragment.viewModel.setQuery("")
            textState.value = ""
        }
    }
}
