/*
 * Describes the navigation action from payment success to password recovery. It carries a single
 * optional `email`, which defaults to null and is still written under the key `email`.
 */
package app.checkout2

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

data class ActionCheckoutPaymentSuccessToRecoveryPassword(
    val email: String? = null
) : NavDirections {

    override val actionId: Int = R.id.action_checkoutPaymentSuccessFragment_to_recoveryPasswordFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }

    override fun toString(): String =
        "ActionCheckoutPaymentSuccessFragmentToRecoveryPasswordFragment(email=$email)"
}
