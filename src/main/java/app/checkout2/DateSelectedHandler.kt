/*
 * Handles a chosen `DateTime` for the order's delivery date. It takes the order id from the
 * fragment's `viewModel` and derives three integers from the date. It then sets loading on
 * `offerViewModel` to true and passes `DeliveryDateUpdateCoroutine` with these values to
 * `dw.f_2.d`.
 */
package app.checkout2

import app.interop.q2_2
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.DeliveryDateUpdateCoroutine
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import org.joda.time.DateTime

class DateSelectedHandler(val fragment: CheckoutPaymentSuccessFragment) : (DateTime) -> Unit {
    override fun invoke(date: DateTime) {
        val offerViewModel: CheckoutPaymentSuccessViewModel = fragment.offerViewModel
        val viewModel = fragment.viewModel
        val purchaseId = viewModel.orderId
        val year = date.q()
        val month = date.getChronology().y().c(date.j())
        val day = date.getChronology().e().c(date.j())
        // Loading is set before the `!!` check below. A null `orderId` therefore throws
        // `NullPointerException` with loading already true.
        offerViewModel.loading.j(true)
        dw.f_2.d(q2_2.Q(offerViewModel), null, 0,
            DeliveryDateUpdateCoroutine(offerViewModel, purchaseId!!, year, month, day, null), 3)
    }
}
