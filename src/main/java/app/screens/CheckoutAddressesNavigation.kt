/*
 * Builds arguments from null, false and the fragment's cartEndAt nav value, then hands them with a
 * fragment-derived value to a.f_2.i0.
 */
package app.screens

import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressesNavigation(
    private val fragment: CheckoutAddressesFragment
) : () -> Unit {
    override fun invoke() {
        val args = CheckoutAddressesToAddressArgs(null, false, fragment.getNavArgs().cartEndAt)
        a.f_2.i0(androidx.compose.ui.platform.z3_2.n(fragment), args)
    }
}
