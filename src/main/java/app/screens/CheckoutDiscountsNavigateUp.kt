package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

/**
 * Returns the call's result as Any so callers can use it.
 */
class CheckoutDiscountsNavigateUp(private val fragment: CheckoutDiscountsFragment) : () -> Any {
    override fun invoke(): Any = fragment.findNavController().popBackStack()
}
