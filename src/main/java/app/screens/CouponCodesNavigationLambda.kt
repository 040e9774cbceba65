package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment

class CouponCodesNavigationLambda(val fragment: AccountCouponCodesFragment) : Function0<Any> {
    override fun invoke(): Any {
        // Returns the navigation call's result instead of Unit, hence Function0 of Any.
        return z3_2.n(fragment).o()
    }
}
