/*
 * Callback that shows a cancelable logout confirmation dialog, themed by ViewUtils.dialogTheme for
 * the compose view's context. The confirm button passes the click to AccountFragmentClickListener
 * for the account fragment. Cancel has no listener, so it only closes the dialog.
 */
package app.screens

import app.support2.ViewUtils

class LogoutDialogAction(
    val view: androidx.compose.ui.platform.ComposeView,
    val fragment: com.altetor.qoqa.views.fragments.AccountFragment,
) : () -> Unit {
    override fun invoke() {
        val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(
            view.context,
            ViewUtils.dialogTheme(view.context),
        )
        builder.setTitle(ch.alpsoft.qoqa.ui.R.string.logout_confirmation_title)
        builder.setMessage(ch.alpsoft.qoqa.ui.R.string.logout_confirmation_message)
        // Dialog can be dismissed without choosing a button
        builder.setCancelable(true)
        builder.setPositiveButton(
            ch.alpsoft.qoqa.ui.R.string.account_item_logout,
            AccountFragmentClickListener(fragment),
        )
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
