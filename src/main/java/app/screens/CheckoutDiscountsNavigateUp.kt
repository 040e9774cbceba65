package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

/**
 * Returns the call's result as Any? so callers can use it.
 */
class CheckoutDiscountsNavigateUp(private val fragment: CheckoutDiscountsFragment) : () -> Any? {
    override fun invoke(): Any? = z3_2.n(fragment).o()
}
