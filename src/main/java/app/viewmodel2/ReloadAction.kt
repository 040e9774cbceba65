/*
 * Wraps CouponViewModel.reload as a no-argument callback.
 */
package app.viewmodel2

internal class ReloadAction(private val owner: CouponViewModel
) : () -> Unit {


    override fun invoke() {
        owner.reload()
    }
}
