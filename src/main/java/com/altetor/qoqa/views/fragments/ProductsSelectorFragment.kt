/*
 * Hosts the product selector screen: Compose content goes into the main view, and a sticky cart
 * bottom sheet is wired to the checkout view model. That view model's state, option-error and
 * command streams are each handed to a handler built with this fragment. Both view models are
 * activity-scoped, so their state is shared with other fragments of the same activity. On each
 * resume the offer state is observed, and checkout step 1 is tracked once an offer is present.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.databinding.FragmentProductsSelectorBinding
import com.altetor.qoqa.utils.viewBinding
import extensions.observeNotNull
import extensions.setupStickyCart
import androidx.compose.runtime.mutableStateOf
import app.models.AppPreferences
import app.models.LanguageModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.screens.BaseFragment
import app.screens.ProductsSelectorLambda2 as OptionErrorHandler
import app.screens.ProductSelectionHandler
import app.screens.ProductsSelectorArgs
import app.screens.ProductsSelectorContent
import app.screens.ProductsSelectorEventLambda
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel

class ProductsSelectorFragment : BaseFragment(R.layout.fragment_products_selector) {

    private val binding: FragmentProductsSelectorBinding by viewBinding(FragmentProductsSelectorBinding::bind)
    internal val viewModel: CheckoutViewModel by activityViewModel()
    internal val stateViewModel: OfferSpaceViewModel by activityViewModel()
    internal val navArgs: ProductsSelectorArgs by navArgs()

    private val pricingEngine: LanguageModel by inject()
    internal val userSession: AppPreferences by inject()

    internal var title: String? = null

    override val isFullscreen = false

    override fun onResume() {
        super.onResume()

        // The callback returns true only when an offer was present and tracked; a state with a
        // null offer returns false and tracks nothing.
        stateViewModel.state.observeNotNull(viewLifecycleOwner) { state ->
            if (state.offer != null) {
                analyticsTracker.trackCheckoutStep(1, offer = state.offer)
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.mainView, false)
        binding.mainView.setContent {
            ProductsSelectorContent(this)()
        }

        setupStickyCart(
            this,
            binding.stickyCartBottomSheet,
            binding.stickyCartShadow,
            viewModel,
            pricingEngine,
            mutableStateOf(userSession.themePreference)
        )
        // Set on the shared view model before the observers below attach.
        viewModel.areCtasPerformableFromPrimaryProduct.value = true
        viewModel.stateLiveData.observe(viewLifecycleOwner, ProductSelectionHandler(this))
        viewModel.optionErrorEvents.observe(viewLifecycleOwner, OptionErrorHandler(this))
        viewModel.commands.observe(viewLifecycleOwner,
            ProductsSelectorEventLambda(this)
        )
    }
}
