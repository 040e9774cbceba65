package app.screens

import app.support2.ViewUtils
import com.altetor.qoqa.views.fragments.AccountFragment
import dg.b_2

class AccountShowDialogLambda(private val fragment: AccountFragment) : Function1<Function1<b_2, Unit>, Unit> {
    /**
     * The builder goes to p1 without being shown; requireContext throws if the fragment is
     * detached.
     */
    override fun invoke(p1: Function1<b_2, Unit>) {
        val builder = b_2(
            fragment.requireContext(),
            ViewUtils.dialogTheme(fragment.requireContext())
        )
        p1.invoke(builder)
    }
}
