/*
 * Hosts the Klarna payment view inside a checkout screen and connects it to three view models. On
 * start it shows a busy state, sets the toolbar title and subscribes to the events of the
 * fragment-scoped PaymentViewModel. When payment parameters arrive, it hands the transaction model
 * to the shared TransactionViewModel and initializes the Klarna view; the pay button then starts
 * authorization. The other events switch the ScreenViewModel's visible and busy flags or show a
 * dialog, and loading, enabled and text values drive the button. Observers live only from onStart
 * to onStop, and onCreateView must run first because the view fields are lateinit.
 */
package app.klarna

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.observer.ScreenViewModel
import app.observer.TransactionViewModel
import app.payment.AppServices
import app.payment.RequestMapper

import ch.alpsoft.qoqa.ui.R

import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView

import payment.CardScheme

internal class KlarnaPaymentFragment : Fragment() {
  // ViewModels
  private val checkoutViewModel by activityViewModels<ScreenViewModel>()
  private val paymentViewModel by activityViewModels<TransactionViewModel>()
  /**
   * The factory reads the transaction provider from the activity-scoped TransactionViewModel, so
   * that view model is resolved the first time klarnaViewModel is used, which happens in onStart.
   */
  private val klarnaViewModel by viewModels<PaymentViewModel> {
    PaymentViewModelFactory(paymentViewModel.transactionProvider.get())
  }

  // Internal
  private var onResumeHandled = false;

  // Klarna Components
  private lateinit var paymentView: KlarnaPaymentView
  /**
   * Both view fields are assigned in onCreateView, and reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var payButton: Button

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dtpl_klarna_fragment, container, false)
    paymentView = view.findViewById(R.id.klarna_payment_view)

    payButton = view.findViewById<Button>(R.id.pay_button)
    payButton.setOnClickListener {
      // Only starts authorization; the outcome comes back through the callback registered when the
      // payment parameters arrived.
      paymentView.authorize(true, null)
    }

    return view
  }

  override fun onStart() {
    super.onStart()

    // set loading screen visible
    checkoutViewModel.loading.value = true
    checkoutViewModel.setBusy(true)
    checkoutViewModel.showToolbarTitle(RequestMapper.forScheme(CardScheme.KLARNA).toText(requireContext()))

    // Each observe call adds a new observer even for the same owner, so onStop must remove these
    // observers or every restart would add duplicates.
    klarnaViewModel.paymentParamsEvent.observe(this) { paymentParameters ->
      paymentViewModel.setModel(klarnaViewModel.transactionModel)

      paymentView.setCategory(paymentParameters.categories)
      // A fresh callback is registered each time the parameters event fires, before initialize
      // uses the token.
      paymentView.registerPaymentViewCallback(KlarnaViewCallback())
      paymentView.initialize(paymentParameters.token, AppServices.webCallbackUrls.returnUrl)
    }

    // The flag is cleared as it is used, so a repeated confirm event leaves visibility unchanged.
    klarnaViewModel.confirmEvent.observe(this) { _ ->
      if (onResumeHandled) {
        onResumeHandled = false
        checkoutViewModel.visible.postValue(false)
      }
    }

    klarnaViewModel.cancelEvent.observe(this) {
      checkoutViewModel.setBusy(false)
    }

    klarnaViewModel.errorEvent.observe(this) {
      // Posts the current flag: true keeps the screen visible and false hides it.
      checkoutViewModel.visible.postValue(onResumeHandled)
    }

    klarnaViewModel.registerResult.observe(this) {
      checkoutViewModel.showDialog(it)
    }

    // These observers are owned by viewLifecycleOwner rather than the fragment, so onStop has to
    // remove them with that same owner.
    klarnaViewModel.successEvent.observe(viewLifecycleOwner) {
      // Hide Dialog
      checkoutViewModel.visible.postValue(false)
    }

    klarnaViewModel.loading.observe(viewLifecycleOwner) {
      // The button is hidden while loading is true and shown again once loading becomes false.
      payButton.isVisible = !it
    }
    klarnaViewModel.buttonEnabled.observe(viewLifecycleOwner) {
      payButton.isEnabled = it
    }

    klarnaViewModel.buttonText.observe(viewLifecycleOwner) {
      payButton.text = it
    }
  }

  override fun onResume() {
    super.onResume()
    if (onResumeHandled) {
      onResumeHandled = false

      checkoutViewModel.visible.postValue(false)
    }
    // Clears the busy state that onStart set.
    checkoutViewModel.setBusy(false)
  }

  override fun onPause() {
    super.onPause()
    checkoutViewModel.visible.postValue(onResumeHandled)
  }

  override fun onStop() {
    super.onStop()

    // postValue delivers on the main thread later, and if several values are posted before
    // delivery only the last one reaches observers.
    checkoutViewModel.visible.postValue(false)

    // Observers are added again in onStart.
    klarnaViewModel.paymentParamsEvent.removeObservers(this)
    klarnaViewModel.confirmEvent.removeObservers(this)
    klarnaViewModel.cancelEvent.removeObservers(this)
    klarnaViewModel.errorEvent.removeObservers(this)
    klarnaViewModel.registerResult.removeObservers(this)
    klarnaViewModel.successEvent.removeObservers(viewLifecycleOwner)
    klarnaViewModel.loading.removeObservers(viewLifecycleOwner)
    klarnaViewModel.buttonEnabled.removeObservers(viewLifecycleOwner)
    klarnaViewModel.buttonText.removeObservers(viewLifecycleOwner)
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
