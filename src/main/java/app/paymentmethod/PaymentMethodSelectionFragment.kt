/*
 * Shows the transaction's payment methods as a divided vertical list and handles the toolbar's
 * cancel item. The fragment's PaymentViewModel is created lazily from transactionModel.copy() of
 * the activity-shared TransactionViewModel, and each item action built in createAdapter is handed
 * that view model. onResume pushes a title and a loading flag into the activity-shared
 * ScreenViewModel, choosing them by isSavedMode. Subclasses can override titleResId, isSavedMode
 * and createAdapter, and onCreateView calls createAdapter once for each view it creates.
 */
package app.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.giftcard.GiftCardType
import app.payment.RequestMapper
import app.observer.ScreenViewModel
import app.observer.TransactionViewModel
import payment.CardScheme
import app.ui5.FormattedStringResource
import ch.alpsoft.qoqa.ui.R

/**
 * List payment methods, allowing the user to chose his favourite method.
 */
open class PaymentMethodSelectionFragment : Fragment() {

    open val titleResId: Int = R.string.new_method_selection_title

    val sharedViewModel: Lazy<TransactionViewModel> = activityViewModels()
    /**
     * Built on first access to viewModel, not at construction, so the shared model is read only
     * once the fragment is attached to its activity.
     */
    val paymentViewModel: Lazy<PaymentViewModel> = viewModels { PaymentViewModelFactory(sharedViewModel.value.transactionModel.copy()) }
    private val titleViewModel: Lazy<ScreenViewModel> = activityViewModels()

    val viewModel: PaymentViewModel
        get() = paymentViewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called and the
        // cancel item does not appear.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Each emission reaches the target fragment only through the interfaces it implements; the
        // safe casts make either call a no-op for a target that lacks them, or when there is no
        // target.
        viewModel.refreshTrigger.observe(this, Observer {
            (targetFragment as? IPaymentMethodRefreshDelegate)?.isFragmentRefreshable = true
            (targetFragment as? PaymentMethodSelectionDelegate)?.onPaymentSelectionFragmentStarted()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dtpl_payment_method_selection_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.cancel) {
            // If the user choose to cancel, then run the event handler
            sharedViewModel.value.cancelEvent.value = null
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()

        titleViewModel.value.run {
            // In saved mode the spinner is turned off and the title is the payment's price text,
            // empty when there is no payment; otherwise loading stays on while paymentMode is
            // null.
            if (isSavedMode) {
                loading.value = false
                val payment = viewModel.transactionModel.payment
                val title = payment?.localizedPriceDescription ?: ""
                showToolbarTitle(title, null)
            } else {
                val showLoading = viewModel.transactionModel.paymentMode == null
                loading.value = showLoading
                val title = getString(titleResId)
                showToolbarTitle(title)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.dtpl_payment_method_selection_list, container,
            false
        ) as RecyclerView

        with(view) {
            layoutManager = LinearLayoutManager(context)
            // The !! throws at view creation if the divider drawable cannot be resolved.
            val drawable = ContextCompat.getDrawable(context, R.drawable.dtpl_divider)!!
            addItemDecoration(DividerDecoration(drawable))
            adapter = createAdapter()
        }

        return view
    }

    /**
     * The saved-method subclass overrides this to always be true.
     */
    open val isSavedMode: Boolean
        get() = !viewModel.transactionModel.canSkipSelection()

    open fun createAdapter(): PaymentMethodsAdapter {
        val model = viewModel
        val methods = model.transactionModel.paymentMethods
        val mode = model.transactionModel.paymentMode

        // When Google Pay is shown as a large button, move it to the end of the list
        val googlePayConfiguration = model.transactionModel.config.googlePayConfig
        val effectiveMethods =
            if (googlePayConfiguration?.showLargeButton == true && mode == null && methods.contains(CardScheme.GOOGLE_PAY)) {
                methods.filter { it != CardScheme.GOOGLE_PAY } +
                        listOf(CardScheme.GOOGLE_PAY)
            } else methods

        // Methods that can skip selection are dropped here, and each remaining scheme yields
        // exactly one item.
        val items = effectiveMethods
            .filter { !it.canSkipSelection() }
            .flatMap { m ->
                when (m) {
                    // BONCARD maps over a one-element list, so it becomes a single gift-card row
                    // whose action carries both the scheme and the card type.
                    CardScheme.BONCARD -> listOf(GiftCardType.GIFT_CARD).map { card ->
                        PaymentMethodItem(
                            labelResource = FormattedStringResource(
                                card.labelRes
                            ),
                            iconResId = card.iconRes,
                            descriptionRes = null,
                            action = SelectPaymentMethodAction(
                                viewModel,
                                m,
                                card
                            )
                        )
                    }

                    CardScheme.GOOGLE_PAY -> {
                        // Repeats the reordering condition without the contains check, which holds
                        // here anyway; the large button uses SelectPaymentAction, the ordinary row
                        // ResetPaymentMethodAction.
                        if (googlePayConfiguration?.showLargeButton == true && mode == null) {
                            listOf(
                                OtherPaymentItem(
                                    action = SelectPaymentAction(viewModel, m)
                                )
                            )
                        } else {
                            listOf(
                                PaymentMethodItem(
                                    labelResource = RequestMapper.labelOf(m),
                                    iconResId = m.iconRes,
                                    descriptionRes = null,
                                    action = ResetPaymentMethodAction(viewModel, m)
                                )
                            )
                        }
                    }

                    else ->
                        listOf(
                            PaymentMethodItem(
                                labelResource = RequestMapper.labelOf(m),
                                iconResId = m.iconRes,
                                descriptionRes = null,
                                action = ResetPaymentMethodAction(viewModel, m)
                            )
                        )
                }
            }
            .toMutableList()

        // Methods that skip the selection share one generic card entry, placed where the first of them is
        val position = effectiveMethods.indexOfFirst { it.canSkipSelection() }
        // The index is taken in effectiveMethods, yet it fits items because no skip-selection
        // method precedes it: [A, S1, B, S2] gives items [A, B] and position 1, so the result is
        // [A, card, B].
        if (position >= 0) {
            val res = model.transactionModel.config.creditCardOption.titleRes
            items.add(
                position,
                PaymentMethodItem(
                    labelResource = FormattedStringResource(res),
                    iconResId = R.drawable.dtpl_generic_credit_card,
                    descriptionRes = null,
                    action = SelectPaymentByIndexAction(viewModel, effectiveMethods, position)
                )
            )
        }

        return PaymentMethodsAdapter(items)
    }
}
