package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressesNavigation(
    private val fragment: CheckoutAddressesFragment
) : () -> Unit {
    override fun invoke() {
        // Passes no address and false, carrying over only cartEndAt from this screen's own
        // navigation arguments.
        val args = CheckoutAddressesToAddressArgs(null, false, fragment.getNavArgs().cartEndAt)
        RequestMapper.navigate(fragment.findNavController(), args)
    }
}
