/*
 * A no-argument callback that returns o() called on z3_2.n(fragment).
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CouponCodesFragment

class CouponCodesLambda(private val fragment: CouponCodesFragment) : () -> Any? {
    override fun invoke(): Any? = z3_2.n(fragment).o()
}
