/*
 * Builds the coupon codes page as a composable. It is a StateCard whose toolbar shows the voucher
 * title and a back button, and whose body is produced by invoking AccountCouponCodesContent2 for
 * the same fragment.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

class AccountCouponCodesContent3(private val fragment: AccountCouponCodesFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            StateCard(
                QaraqToolbarState(
                    title = stringResource(R.string.account_item_voucher),
                    showBack = true,
                    action = AccountCouponCodesToolbarAction(fragment),
                ),
                content = { AccountCouponCodesContent2(fragment)() },
            )
    }
}

/** The toolbar's back action: leaves the coupon codes page. */
class AccountCouponCodesToolbarAction(private val fragment: AccountCouponCodesFragment) : () -> Any? {
    /**
     * popBackStack reports whether a destination was popped, and that Boolean is returned as Any?
     * to match the () -> Any? type.
     */
    override fun invoke(): Any? = fragment.findNavController().popBackStack()
}
