package app.screens

import com.altetor.qoqa.views.fragments.AccountFragment

/**
 * Hands the fragment's context to its lazily created link opener.
 */
internal class AccountFragmentLambda(
    private val fragment: AccountFragment
) : Function0<Unit> {
    override fun invoke() {
        // fragment.c0() is read on each invocation rather than at construction.
        fragment.linkOpener.open(fragment.c0())
    }
}
