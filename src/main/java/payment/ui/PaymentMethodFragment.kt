/*
 * Shows the card form. Its own form model feeds the focus, brand and date observers. A payment
 * state model shared with the parent fragment, or with the activity when there is none, feeds card
 * options and input text to further observers.
 */
package payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observer.CardBrandObserver
import app.observer.NavigationObserver
import app.observer.OrderObserver
import app.observer.ScreenObserver
import ch.alpsoft.qoqa.ui.R

class PaymentMethodFragment : Fragment() {

    /**
     * Shared with the parent fragment, or with the activity when there is no parent fragment
     */
    private val cardViewModel: PaymentStateViewModel by viewModels(
        ownerProducer = { parentFragment ?: requireActivity() }
    )

    /**
     * Scoped to this fragment
     */
    val summaryViewModel: CardFormViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dtpl_flow_fragment, container, false)
    }

    /**
     * Initialize UI Elements
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        summaryViewModel.focusedField.observe(viewLifecycleOwner, NavigationObserver(1, this))

        summaryViewModel.cardBrandLiveData.observe(viewLifecycleOwner, CardBrandObserver(1, this))

        summaryViewModel.cardDateText.observe(viewLifecycleOwner, ScreenObserver(1, this))

        // cardViewModel comes from the parent's store, so it sees the cardOptions and inputText
        // set by the owning screen, for example those set by CheckoutFragment2 in its
        // fragment-scoped model when it is the parent.
        cardViewModel.cardOptions.observe(viewLifecycleOwner, OrderObserver(1, this))

        cardViewModel.inputText.observe(viewLifecycleOwner, CardFormObserver(0, this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
