package app.checkout2

import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

/**
 * Wraps the fragment in a no-argument callback that calls `onBackPressedNavigate` on
 * `CheckoutPaymentSuccessFragment` with that fragment.
 */
class FragmentCallback(
    val fragment: CheckoutPaymentSuccessFragment
) : () -> Unit {
    override fun invoke() {
        CheckoutPaymentSuccessFragment.onBackPressedNavigate(fragment)
    }
}
