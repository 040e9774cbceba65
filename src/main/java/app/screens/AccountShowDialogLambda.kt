/*
 * Builds a MaterialAlertDialogBuilder themed for the account fragment's context and hands it to
 * the supplied configuration function.
 */
package app.screens

import app.support2.ViewUtils
import com.altetor.qoqa.views.fragments.AccountFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AccountShowDialogLambda(private val fragment: AccountFragment) : Function1<Function1<MaterialAlertDialogBuilder, Unit>, Unit> {
    override fun invoke(p1: Function1<MaterialAlertDialogBuilder, Unit>) {
        val builder = MaterialAlertDialogBuilder(
            fragment.requireContext(),
            ViewUtils.dialogTheme(fragment.requireContext())
        )
        // Showing the dialog is up to p1, because this method neither shows nor returns the
        // builder.
        p1.invoke(builder)
    }
}
