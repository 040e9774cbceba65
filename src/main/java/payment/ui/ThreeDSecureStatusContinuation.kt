/*
 * Sends an enrollment request for the saved card in G.selectedOption through AppServices
 * networking. It then stores the returned URL in G.successUrl and passes the enrolled flag to
 * callback.
 */
package payment.ui

import app.payment.AppServices
import ch.datatrans.payment.paymentmethods.SavedCard
import model.Enrollment

@Throws(Exception::class)
private suspend fun CreditCardFlowViewModel.ThreeDSecureStatusContinuation(callback: (Boolean) -> Unit) {
    val payment = G.payment!!
    val selectedPaymentMethod = G.selectedOption as SavedCard
    val networking = AppServices.getNetworking()
    // The first argument is true only when the payment amount is zero.
    val enrollmentCall = payment.xml.EnrollmentCall(payment.amount == 0, payment.merchantId, selectedPaymentMethod.E, payment.currencyCode)
    val enrollment = networking.send<Enrollment>(enrollmentCall, "Unable to request 3-D status.")
    G.successUrl = enrollment.url
    callback(enrollment.enrolled)
}
