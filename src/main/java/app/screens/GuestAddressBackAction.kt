/*
 * Back action for the guest address screen that returns the result of o() on z3_2.n(fragment).
 */
package app.screens

import com.altetor.qoqa.views.fragments.GuestAddressFragment

class GuestAddressBackAction(@JvmField val fragment: GuestAddressFragment) : () -> Any? {
    override operator fun invoke(): Any? {
        return androidx.compose.ui.platform.z3_2.n(
            fragment,
        ).o()
    }
}
