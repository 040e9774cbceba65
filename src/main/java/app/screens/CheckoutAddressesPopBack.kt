/*
 * Pops the current entry off the back stack of the checkout addresses fragment's nav controller
 * when invoked.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

public class CheckoutAddressesPopBack(private val fragment: CheckoutAddressesFragment) : () -> Unit {
    public override operator fun invoke(): Unit {
        fragment.findNavController().popBackStack()
    }
}
