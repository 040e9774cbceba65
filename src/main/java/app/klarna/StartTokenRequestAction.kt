/*
 * Requests a Klarna session token on the view model's scope and turns the outcome into either
 * payment parameters or a dialog. On success it stores the session id and posts PaymentParameters,
 * which the fragment uses to initialize the Klarna view. Failures become dialogs chosen by
 * exception type, and their retry actions call startTokenRequest again.
 */
package app.klarna

import androidx.lifecycle.viewModelScope

import app.payment.AppServices
import app.payment.error.TransactionException
import app.repository.TokenRequestCall
import app.ui4.AsciiEncoder

import kotlinx.coroutines.launch

import javax.net.ssl.SSLException

import payment.CardScheme

/**
 * Wraps startTokenRequest as a no-argument function so it can be passed as a retry action.
 */
internal class StartTokenRequestAction(
  private val viewModel: PaymentViewModel
) : () -> Unit {
  override operator fun invoke() {
    startTokenRequest(viewModel)
  }
}

// Requests the Klarna token and publishes the payment parameters, or an error dialog when the request fails.
internal fun startTokenRequest(viewModel: PaymentViewModel) {
  viewModel.viewModelScope.launch {
    try {
      // A null paymentConfig or null categories throws NullPointerException, which falls to the
      // generic Exception branch and shows the error dialog.
      val paymentConfig = viewModel.transactionModel.paymentConfig!!
      val repository = AppServices.repository
      val paymentOptions = viewModel.transactionModel.paymentOptions
      val response = repository.execute(
        TokenRequestCall(repository, paymentConfig, CardScheme.KLARNA, paymentOptions),
        "Unable to request Token."
      )
      viewModel.transactionModel.sessionId = response.sessionId
      viewModel.paymentParamsEvent.postValue(PaymentParameters(response.token, response.categories!!))
    } catch (e: SSLException) {
      // viewModelScope runs on the main dispatcher, so setting value directly is allowed here.
      viewModel.registerResult.value = AsciiEncoder.noSecureConnectionWithActions(
        StartTokenRequestAction(viewModel),
        { viewModel.cancel() }
      )
    } catch (e: TransactionException) {
      viewModel.registerResult.value = AsciiEncoder.connectionRetryWithActions(
        StartTokenRequestCallback(viewModel),
        { viewModel.cancel() }
      )
    } catch (e: Exception) {
      val handler = ActionHandler(viewModel, e)
      // Whether a fallback exists decides which error dialog the handler is shown in.
      viewModel.registerResult.value = if (viewModel.transactionModel.fallback != null) {
        AsciiEncoder.errorWithFallback(handler)
      } else {
        AsciiEncoder.error(handler)
      }
    }
  }
}
