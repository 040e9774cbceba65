package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.OrderFragment

class OrderFragmentLambda(private val fragment: OrderFragment) : () -> Any? {
    /**
     * Passes on whatever o() returns, unchanged.
     */
    override fun invoke(): Any? {
        return z3_2.n(fragment).o()
    }
}
