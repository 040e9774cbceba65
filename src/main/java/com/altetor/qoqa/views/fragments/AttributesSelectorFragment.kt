/*
 * Shows the attribute selector for an offer through two Compose hosts in a view-bound layout, plus
 * a sticky cart. The two view models are activity-scoped, so they are shared with other screens of
 * the same activity. Option errors, state and commands from the checkout model are forwarded to
 * separate handler objects. Offer stock selection for navArgs.offerId is switched on in onStart
 * and onViewCreated, and off in onStop. Each resume with a new view lifecycle observes the offer
 * state until a matching offer space appears, then sends a checkout step and a "Variant Selected"
 * event.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OfferSpace
import com.altetor.qoqa.databinding.FragmentAttributesSelectorBinding
import com.altetor.qoqa.exceptions.SegmentException
import com.altetor.qoqa.utils.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import extensions.observeNotNull as observeUntil
import extensions.setupStickyCart
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.runtime.mutableStateOf
import app.models.AppPreferences
import app.models.LanguageModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.screens.AttributesSelectorAction
import app.screens.AttributesSelectorFragmentArgs as AttributesSelectorArgs
import app.screens.AttributesSelectorEventHandler
import app.screens.AttributesSelectorLambda
import app.screens.AttributesSelectorContent
import app.screens.AttributesSelectorContent5 as AddToCartButtonContent
import app.screens.BaseFragment
import app.viewmodel2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel

class AttributesSelectorFragment : BaseFragment(R.layout.fragment_attributes_selector) {

    var pendingSelection: String? = null

    val attributesViewModel: CheckoutViewModel by activityViewModel()
    val cartViewModel: OfferSpaceViewModel by activityViewModel()
    private val trackingService: LanguageModel by inject()
    internal val sessionManager: AppPreferences by inject()
    val navArgs: AttributesSelectorArgs by navArgs()

    val binding by viewBinding(FragmentAttributesSelectorBinding::bind)

    /**
     * Holds the view lifecycle owner whose tracking observer is still waiting. It is cleared once
     * tracking succeeds, so a later resume tracks again.
     */
    private var pendingTrackingOwner: LifecycleOwner? = null

    override fun onResume() {
        super.onResume()
        // Stops a second resume of the same view, before the offer loads, from registering a
        // duplicate observer.
        if (pendingTrackingOwner === viewLifecycleOwner) return
        pendingTrackingOwner = viewLifecycleOwner

        // Tracks the selected variant once the offer is loaded; returning true stops observing.
        cartViewModel.state.observeUntil(viewLifecycleOwner) { productDetailsState ->
            val offer = productDetailsState.offer
            if (offer != null) {
                val spaces = productDetailsState.offerSpaces
                // With a brand argument, only the space with that id qualifies. For example, brand
                // "b2" with no space "b2" yields null, even if other spaces exist.
                val offerSpace: OfferSpace? = if (navArgs.brand != null) {
                    spaces.firstOrNull { it.id == navArgs.brand }
                } else {
                    spaces.firstOrNull()
                }

                if (offerSpace != null) {
                    analyticsTracker.trackCheckoutStep(2, offer = productDetailsState.offer)
                    val context = analyticsTracker.trackerState
                    val analytics = context.analytics
                    if (analytics != null) {
                        val properties = buildJsonObject {
                            put("offer_id", offer.id)
                            put("category", "checkout")
                            put("name", offerSpace.title)

                            // Prefers the tracker's shop id and falls back to the offer's website
                            // tracking id.
                            val shopId = context.shopId ?: offer.websiteTrackingId
                            // Context entries are put after the fixed keys, so a context key such
                            // as "name" would replace the fixed value.
                            for (contextEntry in context.buildContext(shopId).entries) {
                                put(contextEntry.key, contextEntry.value)
                            }
                        }
                        analytics.track("Variant Selected", properties)
                    }

                    // Cleared so that the next onResume registers a fresh observer and the variant
                    // is tracked again.
                    pendingTrackingOwner = null
                    return@observeUntil true
                }
                // The offer is loaded but no space matches. A non-fatal report is recorded on
                // every such emission, and observing continues.
                CrashReporter.getInstance().recordException(SegmentException("onResume AttributesSelectorFragment"))
            }
            // Keeps observing while the offer is still null or no space matches.
            false
        }
    }

    override fun onStart() {
        super.onStart()
        cartViewModel.selectOfferStock(navArgs.offerId, true)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so stock selection is active only while the fragment is started.
        cartViewModel.selectOfferStock(navArgs.offerId, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.mainView, false)
        binding.mainView.setContent {
            AttributesSelectorContent(this)
        }

        binding.addToCartButton.setContent {
            AddToCartButtonContent(this)
        }

        setupStickyCart(
            this,
            binding.stickyCartBottomSheet,
            binding.stickyCartShadow,
            attributesViewModel,
            trackingService,
            mutableStateOf(sessionManager.themePreference)
        )

        // Set on the shared checkout model before the observers below are attached.
        attributesViewModel.areCtasPerformableFromPrimaryProduct.value = true
        attributesViewModel.optionErrorEvents.observe(
            viewLifecycleOwner,
            Observer(AttributesSelectorAction(this))
        )

        attributesViewModel.stateLiveData.observe(viewLifecycleOwner, Observer(AttributesSelectorLambda(this)))

        attributesViewModel.commands.observe(viewLifecycleOwner, Observer(AttributesSelectorEventHandler(this)))

        // Same call as in onStart, made as soon as the view exists.
        cartViewModel.selectOfferStock(navArgs.offerId, true)
    }

    override val isFullscreen: Boolean get() = false
}
