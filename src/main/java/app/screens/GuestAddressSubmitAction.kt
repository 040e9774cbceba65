/*
 * Callback that passes the result of z3_2.n(fragment) to RequestMapper.navigateDirections with an
 * ActionLogin carrying the guest view model's email and two true flags.
 */
package app.screens

import com.altetor.qoqa.views.fragments.GuestAddressFragment
import app.action.ActionLogin
import app.payment.RequestMapper

class GuestAddressSubmitAction(
        @JvmField val fragment: GuestAddressFragment,
) : () -> Unit {

    override fun invoke() {
        RequestMapper.navigateDirections(androidx.compose.ui.platform.z3_2.n(fragment), ActionLogin(null, fragment.guestViewModel.email, null, true, true))
    }
}
