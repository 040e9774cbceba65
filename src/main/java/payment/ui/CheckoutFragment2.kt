/*
 * Hosts a card checkout screen. On each resume it checks that the activity-scoped registration
 * model carries a valid card scheme. It fills the fragment-scoped payment state with cards and
 * button text from the flow model, then attaches observers to the live data of both models. The
 * flow model's factory reads the registration model, so that model must be available when
 * flowViewModel is first accessed.
 */
package payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observer.ScreenViewModel
import app.observer.TransactionViewModel
import bottomsheet.ViewModelFactory
import ch.alpsoft.qoqa.ui.R
import app.ui5.FormattedStringResource

class CheckoutFragment2 : Fragment() {

    /**
     * Scoped to the activity
     */
    private val registrationViewModel: TransactionViewModel by activityViewModels()

    /**
     * Scoped to the activity
     */
    val paymentViewModel: ScreenViewModel by activityViewModels()

    /**
     * Scoped to this fragment
     */
    private val checkoutViewModel: PaymentStateViewModel by viewModels()

    /**
     * Scoped to this fragment, created by a factory built from the registration model id
     */
    val flowViewModel: CreditCardFlowViewModel by viewModels(
        factoryProducer = { ViewModelFactory(registrationViewModel.model.id()) }
    )

    override fun onResume() {
        super.onResume()

        /**
         *  The registration model must hold a valid card scheme.
         */
        val cardScheme = with(registrationViewModel.model.cardScheme) { (this == null || !isValid) }

        // A null or invalid card scheme makes cardScheme true, so require throws
        // IllegalArgumentException on any such resume.
        require(value = !cardScheme)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dtpl_flow_fragment, container, false)
    }

    /**
     * Initialize UI Elements
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        checkoutViewModel.cardOptions.value = flowViewModel.cards

        /**
         * Button text: registration when a payment mode is set, otherwise the amount to pay
         */
        checkoutViewModel.inputText.value = with(flowViewModel.paymentRequest) {
            when (paymentMode) {
                // payment!! throws when paymentMode is null and there is no payment; any non-null
                // mode uses the registration text, which has no amount.
                null -> FormattedStringResource(R.string.confirm_pay_amount_button, payment!!.localizedPriceDescription)
                else -> FormattedStringResource(R.string.confirm_registration_button)
            }
        }

        checkoutViewModel.cardBrand.observe(viewLifecycleOwner, FragmentObserver(0, this))

        flowViewModel.stateEvent.observe(viewLifecycleOwner, ViewObserver(0, this))

        flowViewModel.actionEvent.observe(viewLifecycleOwner, ActionObserver(0, this))

        // Bound to the fragment's own lifecycle rather than the view's, as are resultEvent,
        // resultValue and loadingState, so these observers stay registered while the view is
        // destroyed and rebuilt.
        flowViewModel.fragmentEvent.observe(this, FragmentResultObserver(0, this))

        flowViewModel.resultEvent.observe(this, ObjectResultObserver(0, this))

        flowViewModel.exceptionEvent.observe(viewLifecycleOwner, ExceptionObserver(0, this))

        flowViewModel.resultValue.observe(this, ActionObserver2(0, this))

        flowViewModel.loadingState.observe(this, LoadingObserver(0, this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
