package app.screens

import com.altetor.qoqa.views.fragments.AccountPiqassoFragment

/**
 * Clears the query in the view model and the text state while the content is not visible.
 */
internal class AccountPiqassoLambda(
    private val fragment: AccountPiqassoFragment,
    private val visibleState: d2.k1<Boolean>,
    private val textState: d2.k1<String>
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens while visible. Otherwise the view model query is cleared first, then the
        // text state.
        if (!visibleState.value) {
            AccountPiqassoFragment.viewModelOf(fragment).setQuery("")
            textState.value = ""
        }
    }
}
