/*
 * Shows the checkout screen as Compose content bound to an activity-scoped CheckoutViewModel, and
 * wires that view model's state, commands and error events to analytics and handler classes. The
 * navigation arguments set the view model's offer before anything observes it. Back presses go
 * through handleBack, which either returns to the offer detail, expires a sushi cart, or pops the
 * selector screens that led here. State observers are attached in onResume, and command, user and
 * option-error observers in onViewCreated, all tied to the view lifecycle.
 */
package com.altetor.qoqa.views.fragments.checkout

import app.deeplink.CartAnalyticsBuilder as CartProductsBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import checkout.ActionCheckoutFragmentToOfferDetailFragment
import checkout.CheckoutEventHandler
import checkout.CheckoutFragmentArgs
import checkout.CheckoutUserHandler
import checkout.ShowQuantityDialogLambda
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import extensions.observeNotNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.models.WebsitesRepository
import utils.navigateSafely
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.screens.BaseFragment

class CheckoutFragment : BaseFragment() {
    override val isFullscreen: Boolean get() = false

    /**
     * These four stores are resolved from Koin only on first access, so touching them before the
     * fragment is attached would fail.
     */
    val sessionStore by lazy { get<LanguageModel>() }
    val accountStore by lazy { get<AppPreferences>() }
    val cartStore by lazy { get<UserModel>() }
    val userStore by lazy { get<WebsitesRepository>() }

    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * these instances and their state.
     */
    val checkoutViewModel: CheckoutViewModel by activityViewModel()
    val sessionViewModel: OfferSpaceViewModel by activityViewModel()

    val navArgs: CheckoutFragmentArgs by navArgs()

    var cart: Cart? = null
    var trackingId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with this fragment as lifecycle owner, so the callback intercepts back
        // presses only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBack(this@CheckoutFragment)
        }

        // The offer id is pushed into the view model before super.onCreate; the status is
        // refetched only when checkout was reopened for editing.
        navArgs.offerId?.let { offerId ->
            checkoutViewModel.offerId = offerId
            if (navArgs.fromEdit) {
                checkoutViewModel.fetchOfferStatus()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CheckoutContent(
                    checkoutViewModel = checkoutViewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        checkoutViewModel.stateLiveData.observeNotNull(viewLifecycleOwner) { state ->
            val cart = state.cart

            // Cart Viewed is sent only when both the offer and its items are present, and only if
            // the tracker has an analytics instance; the lambda returns true just in that case.
            if (cart.offer != null && cart.cartItems != null) {
                val tracker = analyticsTracker
                val trackerState = tracker.trackerState
                trackerState.analytics?.let { analytics ->
                    val cartItems = cart.cartItems
                    val properties = buildJsonObject {
                        put("offer_id", cart.offer?.id)
                        put("products", buildJsonArray(CartProductsBuilder(cartItems, cart)))
                        // The tracker's own tracking id wins over the offer's one
                        val websiteTrackingId = trackerState.shopId ?: cart.offer?.websiteTrackingId
                        // Context entries are copied after offer_id and products, so a context key
                        // with either name overwrites that value.
                        for ((key, value) in trackerState.buildContext(websiteTrackingId)) {
                            put(key, value)
                        }
                    }
                    analytics.track("Cart Viewed", properties)
                }
                checkoutViewModel.trackCheckoutSteps(cart)
                true
            } else {
                false
            }
        }

        checkoutViewModel.stateLiveData.observeNotNull(viewLifecycleOwner) { state ->
            val offer = state.offer
            if (offer != null) {
                // Step 3 is reported each time the state has an offer, with the selected payment
                // method name as the option, or null when none is selected.
                analyticsTracker.trackCheckoutStep(
                    checkoutStep = 3,
                    offer = offer,
                    checkoutOption = state.paymentMethodSelect?.paymentMethodName
                )
                true
            } else {
                false
            }
        }
    }

    internal fun handleBack(fragment: CheckoutFragment) {
        if (fragment.navArgs.fromEdit) {
            val offerId = fragment.navArgs.offerId
            fragment.findNavController().navigateSafely(
                ActionCheckoutFragmentToOfferDetailFragment(
                    offerId, null, false, false, false, false
                )
            )
        } else {
            // A null cart or offer counts as not sushi and falls through to the back-stack pops.
            val isSushi = fragment.cart?.offer?.isSushi ?: false
            if (isSushi) {
                fragment.checkoutViewModel.expireSushiCart()
            } else {
                val navController = fragment.findNavController()
                // Each pop with inclusive false stops at that destination and leaves it on top,
                // and is a no-op if it is absent. With a stack of products, attributes, checkout:
                // the first call leaves attributes, the second leaves products, the next three
                // find nothing, and the final pop removes products.
                navController.popBackStack(R.id.attributesSelectorFragment, false)
                navController.popBackStack(R.id.productsSelectorFragment, false)
                navController.popBackStack(R.id.battleFragment, false)
                navController.popBackStack(R.id.battleResultFragment, false)
                navController.popBackStack(R.id.sushiFragment, false)
                navController.popBackStack()
            }
        }
    }

    enum class CheckoutStep {
        PAYMENT, OPTION, ADD_PRODUCT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each handler receives this fragment so it can act on the screen when the view model or
        // user store emits.
        checkoutViewModel.commands.observe(viewLifecycleOwner, Observer(CheckoutEventHandler(this)))

        cartStore.userLiveData.observe(viewLifecycleOwner, Observer(CheckoutUserHandler(this)))

        checkoutViewModel.optionErrorEvents.observe(viewLifecycleOwner, Observer(ShowQuantityDialogLambda(this)))
    }

}
