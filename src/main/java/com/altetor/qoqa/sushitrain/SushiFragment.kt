/*
 * Shows one sushi offer as a scrolling detail list with a floating add-to-cart button, a close
 * button, a help tooltip and a "more" control. onViewCreated builds a SushiAdapter, wires its
 * callbacks and registers several scroll listeners that move header backdrops, slide the cart
 * button and send analytics as the list moves. buyAction is the single purchase path: it either
 * opens the variant picker in the companion object, which calls buyAction again with a chosen
 * offer stock id, or adds to the cart through the activity-scoped SushiTrainViewModel while a
 * progress dialog is shown.
 */
package com.altetor.qoqa.sushitrain

import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screens.BaseFragment
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Sushi
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.altetor.qoqa.databinding.ItemSushiOfferBinding
import com.altetor.qoqa.utils.viewBinding
import com.altetor.qoqa.views.view.CartButtonView
import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.inject
import app.models.AppPreferences
import ui.VariantAttributeAdapter
import app.sushi.BooleanChangeProperty
import app.sushi.SushiAdapter
import app.sushi.AddSushiToCartAction
import app.sushi.SushiTrainAddToCartCoroutine
import androidx.navigation.fragment.findNavController
import app.sushi.HeaderAlphaProperty
import app.sushi.NextSushiClickAction
import app.sushi.PreviousSushiClickAction
import app.sushi.ReloadSushiTrainAction
import app.sushi.SushiTrainViewModel
import app.sushi.SushiTrainNoOpLambda
import app.support2.CoroutineErrorHandler
import app.support2.ViewUtils

/**
 * The fragment works only after sushi has been set, because onViewCreated reads it to fill the
 * adapter, choose the cart state and name the tracked screen.
 */
class SushiFragment : BaseFragment(R.layout.item_sushi_offer) {

    /**
     * Replaced with a new SushiAdapter each time the view is created.
     */
    var adapter: SushiAdapter? = null

    var sushi: Sushi? = null

    /**
     * Invoked by the close button; when it is null, tapping close does nothing.
     */
    var onClose: (() -> Unit)? = null

    val binding by viewBinding(ItemSushiOfferBinding::bind)

    private val appPreferences: AppPreferences by inject()

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment hosted by the same
     * activity gets the same instance.
     */
    lateinit var sushiTrainViewModel: SushiTrainViewModel

    override val isFullscreen: Boolean
        get() = false

    var onSelectionChanged: (() -> Unit)? = null

    /**
     * Holds the MoreArrowScrollListener under the root view for as long as the view exists;
     * onDestroyView empties it.
     */
    private val listenersByRoot = mutableMapOf<ConstraintLayout, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sushiTrainViewModel = ViewModelProvider(requireActivity()).get(SushiTrainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter releases the list's link to the adapter, which holds this fragment
        // and its NavController.
        binding.sushiOfferDetails.adapter = null
        listenersByRoot.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val glide = Glide.with(this)
        val context = context
        val landscape = context != null && ViewUtils.isLandscape(context)
        val componentsAdapter = SushiAdapter(this, findNavController(), landscape)
        adapter = componentsAdapter

        // The sushi is copied to a local before posting, so the adapter gets the value as it stood
        // when the view was created.
        val currentSushi = sushi
        // The data is handed over in a posted task rather than inline, so the list is filled some
        // time after onViewCreated has set it up.
        ViewUtils.mainHandler().post {
            componentsAdapter.sushi = currentSushi; componentsAdapter.notifyDataSetChanged()
        }

        binding.sushiOfferDetails.scrollToPosition(0)

        // The adapter's callbacks are action objects that receive this fragment, so taps inside
        // list items reach the fragment's state and methods.
        adapter?.onAttributeSelected =
            AddSushiToCartAction(this)
        adapter?.onPriceInfoClick =
            PreviousSushiClickAction(this)
        adapter?.onOfferClick =
            NextSushiClickAction(this)

        adapter?.onDeliveryInfoClick =
            ReloadSushiTrainAction(this)

        // An EMPTY gauge means sold out: the button shows that state and gets no click listener,
        // so buyAction can't start from it.
        if (sushi?.gaugeStep == Sushi.GaugeStep.EMPTY) {
            binding.sushiOfferFloatingCart.state =
                CartButtonView.State.SOLD_OUT
            binding.sushiOfferFloatingCart.setOnClickListener(null)
        } else {
            binding.sushiOfferFloatingCart.state =
                CartButtonView.State.ADD_TO_CART
            binding.sushiOfferFloatingCart.setOnClickListener { buyAction(sushi) }
        }

        // The screen name embeds the sushi id, and a missing website tracking id is sent as an
        // empty string.
        analyticsTracker.trackScreen("sushitrain - onSushi - ${sushi?.id}",
            "sushitrain",
            "sushitrain",
            sushi?.websiteTrackingId ?: "")

        // The header backdrops are placed again on every scroll, so they follow the first row as
        // it moves.
        binding.sushiOfferDetails.addOnScrollListener(object : RecyclerView.OnScrollListener()
            {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    updateHeaderOffsets()
                }
            })

        binding.sushiOfferMoreBack.alpha = 1f
        binding.sushiOfferMoreBackOpaque.alpha = 1f

        // Only the floating cart button gets margins from ViewUtils.setMargins.
        listOf(binding.sushiOfferFloatingCart)
            .forEach {
                ViewUtils.setMargins(it)
            }

        binding.sushiOfferDetails.layoutManager = LinearLayoutManager(context)

        // Layout changes can move the first row without any scroll, so the offsets are placed
        // again here too.
        binding.sushiOfferDetails.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateHeaderOffsets()
        }

        binding.sushiOfferClose.setOnClickListener {
            onClose?.invoke()
        }

        binding.sushiOfferHelp.setOnClickListener {
            it.showTooltip(
                R.id.sushi_details_help,
                android.R.style.Widget_DeviceDefault_TextView,
                R.string.sushi_tooltip_how_it_works,
            )
        }

        // Scroll listeners run in the order they are added: header offsets, then the cart button,
        // then the more arrow, then top tracking.
        binding.sushiOfferDetails.addOnScrollListener(FloatingCartScrollListener(
            binding.sushiOfferFloatingCart))

         listenersByRoot[binding.root] =
            MoreArrowScrollListener(
                binding.sushiOfferMoreArrow,
                binding.sushiOfferMore,
            ).also {
                binding.sushiOfferDetails.addOnScrollListener(it)
            }

        binding.sushiOfferDetails.addOnScrollListener(TopScrollListener())

        // Position 1 is the row right after the header, so the list scrolls past the offer header.
        binding.sushiOfferMore.setOnClickListener {
            binding.sushiOfferDetails.smoothScrollToPosition(1)
        }

        // The adapter is attached last, after the layout manager and every listener are in place.
        binding.sushiOfferDetails.adapter = adapter

    }

    /**
     * Entry point for buying: a null sushi or a detached fragment returns at once. When the picker
     * calls back, offerStockId is the chosen variant's id and isConfigureAction is false.
     */
    fun buyAction(sushi: Sushi?, offerStockId: String? = null, isConfigureAction: Boolean = false) {
        if (sushi == null) {
            return
        }

        val context = context ?: return

        // A sushi that needs a choice and has no id yet goes to the picker, which calls buyAction
        // again with the picked id.
        if (offerStockId == null && sushi.needSelection) {
            analyticsTracker.trackSushiSelected(sushi)
            SushiSelection.showSelection(context, sushi, analyticsTracker, ::buyAction)
            return
        }

        // When no choice is needed, the add-to-cart selector event is sent as well as the
        // selection. A call coming back from the picker skips this block, because the picker has
        // already sent that event.
        if (isConfigureAction || !sushi.needSelection) {

            if (!isConfigureAction) {
                analyticsTracker.trackEvent(EventName.SUSHI_TRAIN_ADD_TO_CART_SELECTOR)
            }

            analyticsTracker.trackSushiSelected(sushi)

        }

        // With no id passed, the id comes from the sushi itself; for example a sushi with
        // needSelection false tapped on the cart button takes this branch.
        val finalOfferStockId = offerStockId ?: sushi.getOfferStockIdFromSushi()
        // If no id can be found, the picker is shown so the user can choose one.
        if (finalOfferStockId == null) {
            Logger2.log("No offerStockId ?!")

            SushiSelection.showSelection(context, sushi, analyticsTracker, ::buyAction)
        } else {
            sushiTrainViewModel.apply {
                // Nothing is added when the sushi has no offerId, and in that case no progress
                // dialog is shown.
                sushi.offerId?.let { offerId ->
                    val progress = ViewUtils.showProgressDialog(context, SushiTrainNoOpLambda)
                    // The coroutine runs in the view model's scope with CoroutineErrorHandler as
                    // its context element, so the work does not end when this view is destroyed.
                    viewModelScope.launch(CoroutineErrorHandler()) {
                        SushiTrainAddToCartCoroutine(this@apply, offerId, finalOfferStockId, progress, context, sushi).invokeSuspend()
                        // This is reached only after the add-to-cart coroutine returns normally.
                        progress.dismiss()
                    }

                }
            }
        }

    }

    /**
     * Places the two header backdrops from the current layout; it runs on every scroll and layout
     * change.
     */
    fun updateHeaderOffsets() {
        val manager = binding.sushiOfferDetails.layoutManager as LinearLayoutManager
        val firstView = manager.findViewByPosition(0)
        val childBottom = firstView?.bottom
        val parentTop = binding.sushiOfferMoreArrow.top
        // The opaque backdrop follows the bottom of row 0. Once that row is scrolled off and is no
        // longer laid out, it drops to 0.
        binding.sushiOfferMoreBackOpaque.translationY = childBottom?.toFloat() ?: 0F
        binding.sushiOfferMoreBack.translationY = parentTop.toFloat()
    }


    /**
     * Walks a sushi's selection tree one level at a time, with dialogs where a choice is needed,
     * until it reaches a buyable attribute.
     */
    companion object SushiSelection {

        fun showSelection(
            context: Context,
            sushi: Sushi,
            analytics: AnalyticsTracker,
            /** Called with the chosen offer stock id once a buyable variant is found */
            onOfferSelected: (Sushi, String?, Boolean) -> Unit,
        ) {
            // When the sushi has no selection tree, nothing is shown and the callback is never
            // called.
            sushi.selectionTree?.let { tree ->
                showSelectionTree(context, tree, sushi, analytics, onOfferSelected)
            }
        }

        /**
         * For example, a tree whose only attribute is not buyable but has a subStree of two
         * attributes skips straight to a dialog listing those two. An empty or null attribute list
         * ends the walk silently.
         */
        fun showSelectionTree(
            context: Context,
            tree: Sushi.SelectionTree,
            sushi: Sushi,
            analyticsTracker: AnalyticsTracker,
            onOfferSelected: (Sushi, String?, Boolean) -> Unit,
        ) {
            // The attribute count is taken as 0 when the list is null, so only two or more
            // attributes open a dialog.
            if (tree.attributes?.size ?: 0 > 1) {
                // Several variants: let the user pick one
                tree.attributes?.let { attributes: List<Sushi.Attributes> ->

                    MaterialAlertDialogBuilder(context,

                        ViewUtils.dialogTheme(context))
                        .setTitle(tree.name)
                        .setAdapter(VariantAttributeAdapter(context, attributes)) { _, which ->
                            // A buyable pick is passed to the callback, any other is followed down its subStree.
                            val picked = attributes[which]
                            if (picked.isBuyable) {
                                analyticsTracker.trackEvent(EventName.SUSHI_TRAIN_ADD_TO_CART_SELECTOR)
                                onOfferSelected(sushi, picked.offerStockId, false)
                            } else {
                                // A non-buyable pick with no subStree closes the dialog without
                                // calling back.
                                picked.subStree?.let { showSelectionTree(context, it, sushi, analyticsTracker, onOfferSelected) }
                            }
                        }
                        .show()
                }

            }
            else
            {
                // With a single attribute, nothing is asked: a buyable one goes straight to the
                // callback, and any other one is followed down its subStree.
                tree.attributes?.firstOrNull()?.let { firstAttribute: Sushi.Attributes ->
                    if (firstAttribute.isBuyable) {
                        analyticsTracker.trackEvent(EventName.SUSHI_TRAIN_ADD_TO_CART_SELECTOR)
                        onOfferSelected(sushi, firstAttribute.offerStockId, false)
                    } else {
                        firstAttribute.subStree?.let { subStree ->
                            showSelectionTree(context, subStree, sushi, analyticsTracker, onOfferSelected)
                        }
                    }
                }
            }
        }

    }

    /**
     * Tracks whether the offer header is still at the top of the list.
     */
    inner class MoreArrowScrollListener(
        val moreArrow: ImageView,
        vararg val moreViews: View,
    ) : RecyclerView.OnScrollListener() {

        /**
         * Each scroll result is stored through HeaderAlphaProperty, which is given this listener.
         */
        var visible: Boolean? by HeaderAlphaProperty(this)

        var isVisible = true

        val listeners = ArrayList<Animator>()

        val fragment: SushiFragment
            get() = this@SushiFragment

        /**
         * Holds the list from the latest scroll callback; it stays null until the first scroll.
         */
        var recyclerView: RecyclerView? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstView = recyclerView.layoutManager?.getChildAt(0)
            this.recyclerView = recyclerView

            // True only when the first attached child is the header row and it has moved up less
            // than 12 dp. For example, a header with top at -40 px on a screen where 12 dp is 36
            // px gives false.
            visible =
                firstView != null &&
                        -firstView.top < ViewUtils.dpToPx(12, recyclerView.context) &&
                        firstView.id == R.id.sushi_offer_root_header
        }

    }

    /**
     * Logs a details view when the list leaves its top position.
     */
    inner class TopScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Starts as true, so the first scroll that leaves the top counts as a change.
         */
        private var wasAtTop: Boolean by TopStateObservable(true)

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            val firstView = recyclerView.layoutManager?.findViewByPosition(0)
            // The layout manager's top padding is the offset at which item 0 counts as resting at
            // the top.
            val padding = recyclerView.layoutManager?.paddingTop ?: 0

            // The list counts as at its top only when item 0 is laid out and its top equals that
            // padding exactly.
            val top =
                firstView != null && abs(firstView.top - padding) <= 0

            wasAtTop = top
        }

        inner private class TopStateObservable(b: Boolean) : ObservableProperty<Boolean>(b) {
            override fun afterChange(
                property: KProperty<*>,
                old: Boolean,
                new: Boolean,
            ) {
                // The event is sent only on a change from at top to away from it, so scrolling
                // further sends nothing more. Returning to the top and leaving it again sends a
                // new event.
                if (old != new) {
                    if (!new) {
                        analyticsTracker.trackEvent(EventName.SUSHI_TRAIN_VIEW_SUSHI_DETAILS)
                    }
                }
            }
        }

    }

    /**
     * Slides the floating cart out while the offer header is on screen.
     */
    inner class FloatingCartScrollListener(
        val cartButton: CartButtonView,
    ) : RecyclerView.OnScrollListener() {

        /**
         * Stored through BooleanChangeProperty, which is given this listener; it stays null until
         * the first scroll.
         */
        var visible: Boolean? by BooleanChangeProperty(this)

        /**
         * A new layout of the button plays the slide again with the last known visibility, so its
         * position stays right after it is measured again.
         */
        init {
            cartButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                animateCartVisibility(visible)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstView = recyclerView.layoutManager?.getChildAt(0)

            // Visible when no child is attached, when the first child is not the header, or when
            // the header has scrolled up past two thirds of its height. For example, a header 300
            // px tall with top at -201 needs 201 > 200, so the button shows.
            visible =
                firstView == null ||
                        firstView.id != R.id.sushi_offer_root_header ||
                        -firstView.top > firstView.height * 2.0 / 3.0
        }

        /**
         * Slides the button over 240 ms: true moves it back to offset 0, while false or null
         * pushes it right.
         */
        fun animateCartVisibility(visible: Boolean?) {
            val xTraslation =
                if (visible == true) {
                    0
                }
                else {
                    // Shifting by its right edge plus its width takes the button past its own
                    // right edge, so it leaves the screen.
                    cartButton.let { it.right + it.width }
                }

            cartButton
                .animate()
                .setDuration(240)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationX((xTraslation).toFloat())
                .start()

        }

    }

}
