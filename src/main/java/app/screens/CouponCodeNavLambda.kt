/*
 * Builds a coupon-codes navigation action from the fragment's identifier argument, with null and
 * false for the other parameters, and passes it on through z3_2.n.
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CouponCodesFragment

class CouponCodeNavLambda(private val fragment: CouponCodesFragment) : () -> Unit {
    override fun invoke() {
        val identifier = fragment.args.identifier
        val action = CouponCodesNavigationAction(identifier, null, false, false, false, false)
        z3_2.n(fragment).n(action)
    }
}
