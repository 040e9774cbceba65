/*
 * Pops the coupon codes fragment's back stack and returns popBackStack's Boolean result, typed as
 * Any.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

class CouponCodesNavigationLambda(val fragment: AccountCouponCodesFragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.findNavController().popBackStack()
    }
}
