/*
 * Fills the given builder with the not-connected message, a login button that runs LoginAction and
 * a cancel button with no listener, then calls b().
 */
package app.viewmodel2

class ShowNotConnectedDialogAction(
    val viewModel: SupportClaimViewModel,
) : (dg.b_2) -> Unit {
    override fun invoke(builder: dg.b_2) {
        with(builder) {
            d(ch.alpsoft.qoqa.ui.R.string.support_open_order_not_connected)
            setPositiveButton(ch.alpsoft.qoqa.ui.R.string.support_open_order_login, LoginAction(viewModel))
                .setNegativeButton(android.R.string.cancel, null)
                .b()
        }
    }
}
