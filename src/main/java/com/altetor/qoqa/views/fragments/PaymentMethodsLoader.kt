/*
 * A no-argument callback that launches LoadPaymentMethodsCoroutine with an ErrorHandler, using the
 * fragment's payment view model and host activity.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import utils.ErrorHandler
import viewmodels.LoadPaymentMethodsCoroutine

internal class PaymentMethodsLoader(
    private val fragment: AccountPaymentMethodsFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        with(fragment) {
            with(paymentMethodsViewModel) {
                // requireActivity throws if the fragment is not attached, so this must run while
                // attached.
                val activity = requireActivity()
                ah.q2_2.Q(this).launch(ErrorHandler(), block = LoadPaymentMethodsCoroutine(this, activity))
            }
        }
    }
}
