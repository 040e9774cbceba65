/*
 * Android fragment that hosts the PayPal flow. It gets two view models from the activity's store,
 * shared with the activity, and a PayPalFlowViewModel from its own store, built by
 * PayPalFlowViewModelFactory from the transaction view model's current session. In onCreate it
 * subscribes observers, each bound to this fragment, to the flow view model's event streams.
 * onStart and onStop toggle the screen view model's busy flag while the fragment is started.
 */
package paypal.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.interop.AppUtils
import payment.ui.ActionObserver
import payment.ui.ActionObserver2
import payment.ui.ExceptionObserver
import payment.ui.FragmentObserver
import payment.ui.FragmentResultObserver
import payment.ui.ObjectResultObserver
import payment.ui.ViewObserver
import app.observer.ScreenViewModel
import app.observer.TransactionViewModel

/**
 * @suppress
 */
class PayPalFragment : Fragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Resolved from the activity's store and factory, so this instance is shared with the activity
     * and with other fragments that ask the same way.
     */
    private val aliasViewModel: TransactionViewModel by AppUtils.fragmentViewModel(
        this,
        TransactionViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val viewModel: ScreenViewModel by AppUtils.fragmentViewModel(
        this,
        ScreenViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Scoped to this fragment's own store, so the flow state is tied to the fragment. Its factory
     * reads the current session from aliasViewModel, which therefore must be resolvable first.
     */
    private val payPalViewModel : PayPalFlowViewModel by AppUtils.fragmentViewModel(
        this,
        PayPalFlowViewModel::class,
        { viewModelStore },
        { PayPalFlowViewModelFactory(aliasViewModel.session.current()) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every subscription uses the fragment itself as lifecycle owner.
        payPalViewModel.token.observe(this, FragmentObserver(3, this))
        payPalViewModel.loading.observe(this, ViewObserver(4, this))
        payPalViewModel.finishEvent.observe(this, ActionObserver(3, this))
        payPalViewModel.updateEvent.observe(this, FragmentResultObserver(4, this))
        payPalViewModel.screenEvent.observe(this, ObjectResultObserver(4, this))
        payPalViewModel.webRequestEvent.observe(this, ExceptionObserver(3, this))
        payPalViewModel.offerStockEvent.observe(this, ActionObserver2(3, this))
    }

    override fun onStart() {
        super.onStart()
        // Paired with setBusy(false) in onStop.
        viewModel.setBusy(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setBusy(false)
    }
}
