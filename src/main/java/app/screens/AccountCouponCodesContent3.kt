package app.screens

import androidx.activity.o_2
import app.misc.AppHelpers
import app.ui.components.StateCard
import app.toolbar.ToolbarState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import d2.Composer

class AccountCouponCodesContent3(private val fragment: AccountCouponCodesFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This is a bit test on changed. For example, changed = 6 (0b0110) masked with 0b1011
        // gives 0b0010, so the body then runs only when composer.r() is false.
        if ((changed and 0b1011) != 0b0010 || !composer.r()) {
            StateCard.render(
                ToolbarState(
                    AppHelpers.getStringResource(R.string.account_item_voucher, composer),
                    null,
                    false,
                    null,
                    null,
                    AccountCouponCodesToolbarAction(fragment),
                    126,
                ),
                null,
                o_2.q(composer, -1423043253, AccountCouponCodesContent2(fragment)),
                composer,
                384,
                2,
            )
        } else {
            composer.v()
        }
    }
}
