/*
 * Builds and drives the top section of an offer detail screen: a swipeable media slider with
 * optional auto-advance, the title and price block, a gauge, badges, and top buttons whose
 * visibility depends on the offer's state. The constructor inflates the layout, checks that each
 * required child exists, assembles the binding, starts loading a circle-cropped transition image
 * and registers the view as an observer of the given lifecycle. Callers then invoke bindOffer,
 * possibly more than once. It stores the offer, refreshes the slider through setComponentSlider
 * and restyles the children. setBuyButton and setHasStockSubscription update single parts
 * afterwards. The stock subscription flag is shared by the disabled buy button switch, the bottom
 * sheet it opens and toggleStockSubscription, and the slide timer is disposed when a new slider is
 * applied or the lifecycle is destroyed.
 */
package com.altetor.qoqa.views.view

import actions.CommentsClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.TransitionTypes
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import bindings.HeaderOfferBinding
import bindings.InfoBlock1Binding
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json_api.ComponentGallery
import ch.altetor.api.json_api.ComponentSlider
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.User
import checkout2.CheckoutViewModel
import coil.Coil
import coil.request.ImageRequest
import com.altetor.qaraq.views.DisabledBuyButton
import com.altetor.qoqa.views.utils.InterEmojiTextView
import app.checkout.compose.SwitchClickListener
import app.action.ActionGallery
import coil.transform.CircleCropTransformation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import app.models.AppPreferences
import app.models.OfferStatusRepository
import app.models.UserModel
import utils.navigateSafely
import app.ui3.BuyOfferClickListener
import app.ui3.EmptyClickListener
import app.ui3.HeaderConstraintChanges
import app.ui3.HeaderSwitchHandler
import app.ui3.deleteStockSwitch
import app.ui3.extendStockSwitch
import org.koin.androidx.compose.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sheets.StockExtensionSubscriptionBottomSheet
import spans.appendStyled
import imaging.PipelineTask
import colors.QaraqTheme
import app.deeplink.AnalyticsTracker
import transformers.SliderPageTransformer
import app.support2.BoldTextHelper
import utils.afterLayout
import utils.dp
import utils.gone
import app.support2.ViewUtils
import utils.visible
import app.listeners.ItemClickListener
import app.listeners.MediaHeaderAdapter
import app.listeners.MultiClickListener
import app.listeners.OfferActionClickListener

/**
 * Constructor arguments: mediaUrls feeds only the transition image loaded during construction, and
 * offer only the first gauge update; the rest of the state comes from bindOffer. animateHeader
 * decides whether the slider fade-in waits 600 ms, and forceDarkMode forces night colours and a
 * night gauge.
 */
@SuppressLint("ViewConstructor")
class HeaderOfferDetailView(
        context: Context,
        val lifecycle: Lifecycle,
        mediaUrls: MediaUrls,
        offer: Offer,
        private val animateHeader: Boolean,
        val onPurchase : (offer: Offer?, cart: Cart?) -> Unit,
        val parentFragmentManager: FragmentManager,
        val forceDarkMode: Boolean)
    : FrameLayout(context), DefaultLifecycleObserver, KoinComponent {

    /**
     * Koin resolves these lazily on first access; userModel supplies the user whose beta features
     * decide gauge visibility.
     */
    val analytics : AnalyticsTracker by inject()
    val userModel : UserModel by inject()
    val offersModel : OfferStatusRepository by inject()

    /**
     * Set at the start of bindOffer and read by layoutTopButtons, the reserved-stock setup, the
     * gallery click handler and toggleStockSubscription; null until the first bind.
     */
    var currentOffer: Offer? = null

    /**
     * Auto-advance subscription for the slider; disposed before each slider update replaces it and
     * again when the lifecycle is destroyed.
     */
    var slideTimer: Disposable? = null

    /**
     * The last component slider that was set.
     */
    private var componentSlider: ComponentSlider? = null

    /**
     * Media item the auto-advance timer treats as the current page; reset to the first item
     * whenever a new list with more than one item does not contain it.
     */
    var selectedMedia: ComponentSlider.Media? = null

    /**
     * Mirrors the stock-extension switch: starts true, seeds the bottom sheet's switch when it
     * opens, and is changed by toggleStockSubscription and setHasStockSubscription.
     */
    @JvmField
    var hasStockSubscription: Boolean = true

    @JvmField
    val disposables = CompositeDisposable()

    companion object {
        const val INITIAL_INDEX = 0

        // Returns without changing anything when no offer with an id is bound. Otherwise the flag
        // is updated at once, and the extend or delete call runs in the view's lifecycle scope,
        // suspended until the lifecycle is at least STARTED and cancelled if it is destroyed
        // first.
        fun toggleStockSubscription(headerView: HeaderOfferDetailView, enabled: Boolean) {
            val offerId = headerView.currentOffer?.id ?: return
            headerView.hasStockSubscription = enabled

            if (enabled) {
                headerView.lifecycle.coroutineScope.launchWhenStarted {
                    extendStockSwitch(headerView, offerId)
                }
            } else {
                headerView.lifecycle.coroutineScope.launchWhenStarted {
                    deleteStockSwitch(headerView, offerId)
                }
            }
        }
    }

    /**
     * Both are assigned in the init block; binding wraps the inflated children and adapter backs
     * the header ViewPager2.
     */
    val binding: HeaderOfferBinding
    val adapter : MediaHeaderAdapter


    /**
     * Applies a slider to the pager: page URLs, arrows, gallery click, video button, auto-advance
     * timer and the delayed fade from the transition image to the pager. Called from bindOffer, so
     * the adapter and binding already exist.
     */
    private fun setComponentSlider(componentSlider: ComponentSlider?) {
        if (componentSlider != null) {
            this.componentSlider = componentSlider
        }

        // A null argument keeps the previously stored slider; if none has ever been stored, the
        // header is left untouched, including any running timer.
        if (this.componentSlider == null) {
            return
        }

        // Reset any lingering slide timer we might be having
        slideTimer?.dispose()

        val media = this.componentSlider?.media ?: emptyList()
        val firstMedia = this.componentSlider?.media?.firstOrNull()

        if (media.isNotEmpty()) {
            val newImageUrls = media.map { it.imageUrls }
            // Notifying only when the URL list differs avoids reloading the pages when bindOffer
            // runs again with the same slider; an empty media list leaves the previous pages in
            // place.
            if (adapter.imageUrls != newImageUrls) {
                adapter.imageUrls = newImageUrls
                adapter.notifyDataSetChanged()
            }
        }

        if (media.size > 1) {
            binding.headerOfferSliderArrowLeft.visible()
            binding.headerOfferSliderArrowRight.visible()

            // The selection survives a rebind only if the same item is still present, so the timer
            // keeps advancing from the page it was on.
            if (selectedMedia == null || !media.contains(selectedMedia)) {
                selectedMedia = firstMedia
            }

            binding.headerOfferSliderArrowRight.setOnClickListener(MultiClickListener(this, 3, media))
            binding.headerOfferSliderArrowLeft.setOnClickListener(SwitchClickListener(this, 2, media))
        } else {
            binding.headerOfferSliderArrowLeft.gone()
            binding.headerOfferSliderArrowRight.gone()
        }

        // Clicking a page opens the gallery only when this slider has media. The gallery list is
        // built from the bound offer at click time: first the header slider's media, then every
        // slider and gallery component in the offer's sections, in order, always starting at index
        // 0.
        adapter.onItemClick = {
            val newImageUrls = media.map { it.imageUrls }

            if (newImageUrls.toTypedArray().isNotEmpty()) {
                val currentOffer = this.currentOffer
                val allImages = ArrayList<MediaUrls>()

                if (currentOffer != null) {
                    currentOffer.componentSlider?.media?.forEach { allImages.add(it.imageUrls) }

                    for (section in currentOffer.offerComponentSections()) {
                        for (component in section.components) {
                            if (component is ComponentSlider) {
                                component.media?.forEach { allImages.add(it.imageUrls) }
                                continue
                            }
                            if (component is ComponentGallery) {
                                component.images?.let { allImages.addAll(it) }
                            }
                        }
                    }
                }

                // Opens the gallery with every image of the offer
                val parcelables = ViewUtils.toParcelables(allImages).toTypedArray()
                findNavController().navigateSafely(ActionGallery(parcelables, 0))
            }
        }

        // The play button depends only on the first media item, not on the page currently shown.
        if (firstMedia != null && firstMedia.hasVideo()) {
            binding.headerOfferVideoPlay.visible()
            binding.headerOfferVideoPlay.setOnClickListener(ItemClickListener(firstMedia, 3, this))
        } else {
            binding.headerOfferVideoPlay.gone()
        }

        // Auto-advance needs more than one item, a transition type that TransitionTypes.find
        // recognises, and a positive transition time.
        if (media.size > 1) {
            if (TransitionTypes.find(this.componentSlider?.transitionType) != null) {
                if ((this.componentSlider?.transitionTime ?: 0.0f) > 0f) {
                    // The time is truncated to whole seconds before scaling, and the result is
                    // clamped to at least 1000 ms: 2.7 gives 2000 ms, while 0.5 truncates to 0 and
                    // becomes 1000 ms.
                    val seconds = (this.componentSlider?.transitionTime?.toLong() ?: 4L) * 1000L
                    val durationMillis = if (seconds < 1000L) 1000L else seconds

                    // Ticks are dropped under backpressure and handled on the main thread, because
                    // the pager may only be touched there.
                    slideTimer = Flowable.interval(durationMillis, durationMillis, TimeUnit.MILLISECONDS)
                            .onBackpressureDrop()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Wraps around the list: with three items, index 2 moves to 0. If
                                // selectedMedia is not in the list, indexOf gives -1 and the next
                                // page is 0.
                                val itemPosition = (media.indexOf(selectedMedia) + 1) % media.size
                                selectedMedia = media[itemPosition]

                                // moving between pages
                                binding.headerImagerSwitcher.currentItem = itemPosition
                            }
                }
            }
        }

        val transitionTime = when (animateHeader) {
            true -> 600L
            false -> 0L
        }

        // The pager stays hidden behind the transition image until the delay ends; the swap runs
        // only once the lifecycle is at least STARTED.
        lifecycle.coroutineScope.launchWhenStarted {
            delay(transitionTime)

            binding.headerImagerSwitcher.alpha = 1f
            binding.headerTransitionImage.alpha = 0.0f
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onStart(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onResume(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onPause(owner: LifecycleOwner) {
        // nothing to do
    }

    override fun onStop(owner: LifecycleOwner) {
        // nothing to do
    }

    /**
     * The only lifecycle callback with work: stopping the auto-advance timer so it no longer
     * touches the pager after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        slideTimer?.dispose()
    }

    init {
        // Inflated without attaching so the root can be added explicitly and then cast to
        // ConstraintLayout for the binding.
        val view: View = LayoutInflater.from(context).inflate(R.layout.header_offer_detail, this, false)
        addView(view)

        // Every view of the layout is required
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup that finds nothing throws a NullPointerException naming the missing
        // resource, so an incomplete layout fails during construction and not later.
        val arrowEditOrder = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow_edit_order)
            ?: missingView(view, R.id.arrow_edit_order)

        val badges = ViewBindings.findChildViewById<LinearLayout>(view, R.id.badges)
            ?: missingView(view, R.id.badges)

        val commentTopButton = ViewBindings.findChildViewById<BadgedFloatingActionButton>(view, R.id.commentTopButton)
            ?: missingView(view, R.id.commentTopButton)

        val ctaEditOrder = ViewBindings.findChildViewById<TextView>(view, R.id.cta_edit_order)
            ?: missingView(view, R.id.cta_edit_order)

        val disabledBuyButton = ViewBindings.findChildViewById<DisabledBuyButton>(view, R.id.disabledBuyButton)
            ?: missingView(view, R.id.disabledBuyButton)

        val gauge = ViewBindings.findChildViewById<GaugeView>(view, R.id.gauge)
            ?: missingView(view, R.id.gauge)

        // The guideline is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
            ?: missingView(view, R.id.guideline)

        val headerImagerSwitcher = ViewBindings.findChildViewById<ViewPager2>(view, R.id.header_imager_switcher)
            ?: missingView(view, R.id.header_imager_switcher)

        val headerOfferSliderArrowLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.header_offer_slider_arrow_left)
            ?: missingView(view, R.id.header_offer_slider_arrow_left)

        val headerOfferSliderArrowRight = ViewBindings.findChildViewById<ImageView>(view, R.id.header_offer_slider_arrow_right)
            ?: missingView(view, R.id.header_offer_slider_arrow_right)

        val headerOfferVideoPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.header_offer_video_play)
            ?: missingView(view, R.id.header_offer_video_play)

        val headerTransitionImage = ViewBindings.findChildViewById<ImageView>(view, R.id.header_transition_image)
            ?: missingView(view, R.id.header_transition_image)

        val infoBlock1 = ViewBindings.findChildViewById<View>(view, R.id.infoBlock1Layout)
            ?: missingView(view, R.id.infoBlock1Layout)

        // These three are looked up inside the info block, not the root, and make up its nested
        // binding.
        val offerPrice = ViewBindings.findChildViewById<TextView>(infoBlock1, R.id.offerPrice)
            ?: missingView(infoBlock1, R.id.offerPrice)

        val offerTitle = ViewBindings.findChildViewById<InterEmojiTextView>(infoBlock1, R.id.offerTitle)
            ?: missingView(infoBlock1, R.id.offerTitle)

        val priceInformation = ViewBindings.findChildViewById<ImageView>(infoBlock1, R.id.priceInformation)
            ?: missingView(infoBlock1, R.id.priceInformation)

        // The info block root must be a ConstraintLayout, or this cast throws.
        val infoBlock1Layout = InfoBlock1Binding(
            infoBlock1 as ConstraintLayout,
            offerPrice,
            offerTitle,
            priceInformation
        )

        val offerBadges = ViewBindings.findChildViewById<ImageView>(view, R.id.offerBadges)
            ?: missingView(view, R.id.offerBadges)

        val offerDetailCartTopButton = ViewBindings.findChildViewById<ComposeView>(view, R.id.offer_detail_cart_top_button)
            ?: missingView(view, R.id.offer_detail_cart_top_button)

        val viewAndEditLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_and_edit_layout)
            ?: missingView(view, R.id.view_and_edit_layout)

        val viewAndEditLayoutSeparator = ViewBindings.findChildViewById<View>(view, R.id.view_and_edit_layout_separator)
            ?: missingView(view, R.id.view_and_edit_layout_separator)

        binding = HeaderOfferBinding(
            view as ConstraintLayout,
            arrowEditOrder,
            badges,
            commentTopButton,
            ctaEditOrder,
            disabledBuyButton,
            gauge,
            headerImagerSwitcher,
            headerOfferSliderArrowLeft,
            headerOfferSliderArrowRight,
            headerOfferVideoPlay,
            headerTransitionImage,
            infoBlock1Layout,
            offerBadges,
            offerDetailCartTopButton,
            viewAndEditLayout,
            viewAndEditLayoutSeparator
        )

        // Gives the gauge a first state from the constructor's offer; bindOffer updates it again.
        binding.gauge.updateFromOffer(offer)

        // Bind slider
        adapter = MediaHeaderAdapter()

        binding.headerImagerSwitcher.adapter = adapter
        // Keeps one page on each side of the current one attached.
        binding.headerImagerSwitcher.offscreenPageLimit = 1

        binding.headerImagerSwitcher.setPageTransformer(SliderPageTransformer())

        // Transition zoom image
        val imageLoader = Coil.imageLoader(binding.headerTransitionImage.context)
        // Loads the constructor's media into the transition image with a circle crop; the image
        // stays visible until setComponentSlider fades it out.
        val bigCircle = ImageRequest.Builder(binding.headerTransitionImage.context)
                .data(mediaUrls)
                .target(binding.headerTransitionImage)
                .transformations(CircleCropTransformation())
                .build()

        imageLoader.enqueue(bigCircle)

        binding.commentTopButton.setBackgroundTintList(ColorStateList.valueOf(0xFFFFFFFF.toInt()))

        binding.infoBlock1Layout.root.setOnClickListener(EmptyClickListener())

        // Follow state changes
        lifecycle.addObserver(this)
    }

    /**
     * Hands the given views to a PipelineTask posted to this view's message queue, so it runs
     * later on the UI thread and not during the current bind.
     */
    fun postViews(views: Array<View>) {
        synchronized(this) {
            post(PipelineTask(this, 12, views))
        }
    }

    /**
     * Binds an offer to every part of the header. The isLive argument changes two decisions: a
     * non-buyable offer keeps its top buttons when it is true, and the already-ordered and
     * sold-out states are only applied when it is false.
     */
    fun bindOffer(offer: Offer, isLive: Boolean = false) {
        // Must be stored before anything else, because layoutTopButtons and the reserved-stock
        // setup read currentOffer and not the argument.
        this.currentOffer = offer
        setComponentSlider(offer.componentSlider)

        // night mode colours
        if (offer.isFirstSectionNightMode(forceDarkMode)) {
            // Both branches set the same set of colours, so rebinding with the other mode fully
            // replaces the previous scheme.
            binding.root.setBackgroundColor(Color.BLACK)
            binding.infoBlock1Layout.root.setBackgroundColor(Color.BLACK)

            binding.infoBlock1Layout.offerTitle.setTextColor(Color.WHITE)
            binding.infoBlock1Layout.offerPrice.setTextColor(Color.WHITE)

            binding.viewAndEditLayout.setBackgroundColor(Color.BLACK)
            binding.ctaEditOrder.setTextColor(Color.WHITE)
            binding.arrowEditOrder.setColorFilter(Color.parseColor("#7A7A7A"))

            binding.viewAndEditLayoutSeparator.setBackgroundColor(Color.parseColor("#2D2D2D"))
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
            binding.infoBlock1Layout.root.setBackgroundColor(Color.WHITE)

            binding.infoBlock1Layout.offerTitle.setTextColor(Color.parseColor("#2D2D2D"))
            binding.infoBlock1Layout.offerPrice.setTextColor(Color.parseColor("#2D2D2D"))

            binding.viewAndEditLayout.setBackgroundColor(Color.WHITE)
            binding.ctaEditOrder.setTextColor(Color.parseColor("#EB008B"))
            binding.arrowEditOrder.setColorFilter(Color.parseColor("#EB008B"))

            binding.viewAndEditLayoutSeparator.setBackgroundColor(Color.parseColor("#DFDFDF"))
        }

        // The title and subtitle both go to offerTitle through BoldTextHelper.setBoldPrefix.
        BoldTextHelper.setBoldPrefix(binding.infoBlock1Layout.offerTitle, offer.title, offer.subtitle)

        // The text is cleared as well as hidden, so a finished offer keeps no price from an
        // earlier bind.
        if (offer.isFinished) {
            binding.infoBlock1Layout.offerPrice.gone()
            binding.infoBlock1Layout.offerPrice.text = ""
        } else {
            binding.infoBlock1Layout.offerPrice.visible()

            val offerPriceText = offer.offerPriceText
            val regularPriceText = offer.regularPriceText
            val additionalPriceText = offer.additionalPriceText
            // A missing directSelling value counts as false, which hides the additional price
            // text.
            val showBonusPriceCommentSeparately = offer.directSelling ?: false

            val builder = SpannableStringBuilder()
            if (offerPriceText != null) {
                builder.appendStyled("$offerPriceText ", StyleSpan(Typeface.BOLD))
            }
            if (regularPriceText != null) {
                // Long regular prices go on their own line: a 9-character regular price follows
                // the bold offer price on the same line, a 14-character one starts a new line.
                if (regularPriceText.length > 13) {
                    builder.appendStyled("\n")
                }
                builder.appendStyled(regularPriceText, StrikethroughSpan())
            }
            // The additional text is appended without styling, on its own line, only for
            // direct-selling offers with non-empty text.
            if (showBonusPriceCommentSeparately && additionalPriceText != null && additionalPriceText.isNotEmpty()) {
                builder.append("\n")
                builder.append(additionalPriceText)
            }
            binding.infoBlock1Layout.offerPrice.text = builder
        }

        // The info icon is shown and clickable only when the offer has price information entries.
        if (!offer.pricesInformation.isNullOrEmpty()) {
            binding.infoBlock1Layout.priceInformation.visible()
            binding.infoBlock1Layout.priceInformation.setOnClickListener(OfferActionClickListener(2, offer, this))
        } else {
            binding.infoBlock1Layout.priceInformation.gone()
        }

        binding.gauge.updateFromOffer(offer)

        // The gauge hides its percentage before the start and after the end of the offer. It is
        // shown only if the user lacks the GAUGE_V2 beta feature (a null user counts as lacking
        // it), the offer is not finished and showGauge is set.
        binding.gauge.hidePercent = offer.isNotStarted || offer.isFinished
        binding.gauge.isVisible =
            (userModel.user?.hasBetaFeature(User.BetaFeature.GAUGE_V2) != true) &&
                    !offer.isFinished && offer.showGauge

        // don't configure the reserved stock state if currentOffer is reservedStockBuyable
        if (currentOffer?.policies?.isReservedStockBuyable != true) {
            // Runs unless the offer's policy marks reserved stock as buyable; a missing policy
            // also runs it. The offer's status text wins over the string resource.
            val buttonText = currentOffer?.statusText?.stockReservedButton
                ?: context.getString(R.string.remaining_stock_reserved)

            binding.disabledBuyButton.setState(
                DisabledBuyButton.DisabledBuyButtonState(
                    buttonText,
                    context.getString(R.string.extend_stock_switch_text),
                    true,
                    false
                )
            )
            // Selecting the disabled button opens the stock-extension bottom sheet with texts from
            // the current offer at click time, falling back to resources or an empty title; switch
            // changes go to a HeaderSwitchHandler.
            binding.disabledBuyButton.select = {
                val offerStockExplanation = currentOffer?.statusText?.catchphraseReserved
                    ?: getContext().getString(R.string.remaining_stock_reserved_explain)
                val title = currentOffer?.statusText?.titleReserved ?: ""
                val switchText = getContext().getString(R.string.extend_stock_switch_text)

                val stockExtensionSubscriptionBottomSheet = StockExtensionSubscriptionBottomSheet()
                stockExtensionSubscriptionBottomSheet.title = title
                stockExtensionSubscriptionBottomSheet.switchText = switchText
                stockExtensionSubscriptionBottomSheet.description = offerStockExplanation
                stockExtensionSubscriptionBottomSheet.onSwitchChange = HeaderSwitchHandler(this)
                stockExtensionSubscriptionBottomSheet.show(
                    parentFragmentManager,
                    stockExtensionSubscriptionBottomSheet.tag
                )

                stockExtensionSubscriptionBottomSheet.lifecycle.coroutineScope.launchWhenStarted {
                    // The switch value is applied only once the sheet's own lifecycle reaches
                    // STARTED, after show has been called, and comes from hasStockSubscription.
                    stockExtensionSubscriptionBottomSheet.setSwitchValue(hasStockSubscription)
                }
            }
        }

        when {
            // Branches are checked in order: a sushi offer hides the top buttons even when it is a
            // voucher or unlimited-stock offer, and voucher and unlimited-stock offers post them
            // whatever their buyable state.
            offer.isSushi == true -> {
                layoutTopButtons.forEach { it.gone() }
            }
            offer.isVouchersOffer == true -> {
                postViews(layoutTopButtons)
            }
            // always show purchase options on unlimited stock offers
            offer.isUnlimitedStock == true -> {
                postViews(layoutTopButtons)
            }
            // A not-buyable offer outside live mode gets a state-specific layout; every case here
            // except finished and reserved stock just hides the top buttons.
            !(offer.isBuyable) && !isLive -> {
                when {
                    offer.isNotStarted -> {
                        layoutTopButtons.forEach { it.gone() }
                    }
                    // A finished offer also hides the gauge and shows the disabled button with the
                    // offer's over title or a default text.
                    offer.isFinished -> {
                        layoutTopButtons.forEach { it.gone() }
                        binding.gauge.gone()
                        val disabledBuyButtonTitle =
                            offer.statusText?.titleOver ?: context.getString(R.string.gauge_offer_finished)
                        // configure disabled, large button
                        binding.disabledBuyButton.setState(
                            DisabledBuyButton.DisabledBuyButtonState(disabledBuyButtonTitle, null, false, false)
                        )
                        postViews(arrayOf(binding.disabledBuyButton))
                    }
                    // When the remaining stock is reserved and the offer is not sold out, only the
                    // comment button is posted, the disabled button is shown, and
                    // HeaderConstraintChanges is applied once the root has been laid out.
                    !offer.isSoldOut && offer.isRemainingStockReserved == true ->
                    {
                        layoutTopButtons.forEach { it?.gone() }
                        postViews(arrayOf(binding.commentTopButton))
                        binding.disabledBuyButton.visible()
                        binding.root.afterLayout(
                            HeaderConstraintChanges(
                                this
                            )
                        )
                    }
                    offer.stopAt != null && !offer.showGauge && offer.isCatalog != true -> {
                        layoutTopButtons.forEach { it.gone() }
                    }
                    else -> layoutTopButtons.forEach { it.gone() }
                }
            }
            else -> postViews(layoutTopButtons)
        }

        // configure Already Ordered header
        binding.viewAndEditLayout.gone()

        // The already-ordered header is hidden above and shown again only in this branch. An
        // already ordered offer wins over a sold-out one; a live offer that is neither keeps the
        // earlier setup.
        if (offer.isLive && !isLive) {
            when {
                // Clicking the already-ordered header is handled by a BuyOfferClickListener for
                // this offer.
                offer.isAlreadyOrdered -> {
                    val disabledBuyButtonTitle =
                        offer.statusText?.titleAlreadyOrdered ?: context.getString(R.string.offer_detail_already_buy)
                    // configure disabled, large button
                    binding.disabledBuyButton.setState(
                        DisabledBuyButton.DisabledBuyButtonState(disabledBuyButtonTitle, null, false, false)
                    )
                    postViews(arrayOf(binding.disabledBuyButton))

                    // show Already Ordered header
                    binding.viewAndEditLayout.visible()

                    binding.viewAndEditLayout.setOnClickListener(
                        BuyOfferClickListener(this, offer)
                    )
                }
                // The extension switch appears only when showExtendStockNotificationSwitch is
                // true; a null value counts as false, and then no switch text is passed.
                offer.isSoldOut -> {
                    val disabledBuyButtonTitle = offer.statusText?.titleSoldout ?: context.getString(R.string.gauge_offer_finished)
                    val disabledButtonSwitchText = when(offer.showExtendStockNotificationSwitch) {
                        true -> context.getString(R.string.extend_stock_switch_text)
                        else -> null
                    }
                    // configure disabled, large button
                    binding.disabledBuyButton.setState(
                        DisabledBuyButton.DisabledBuyButtonState(
                            disabledBuyButtonTitle,
                            disabledButtonSwitchText,
                            false,
                            offer.showExtendStockNotificationSwitch == true
                        )
                    )
                    // Switch changes on the sold-out button go straight to
                    // toggleStockSubscription, which updates the flag and starts the extend or
                    // delete call.
                    binding.disabledBuyButton.onSwitchChange = { enabled: Boolean ->
                        toggleStockSubscription(this, enabled)
                    }
                    // show disabled, large button
                    postViews(arrayOf(binding.disabledBuyButton))
                }
            }
        }

        binding.commentTopButton.setOnClickListener(CommentsClickListener(offer, 3, this))

        // The count is passed as text to the badge on the comment button.
        binding.commentTopButton.setBadgeCount(offer.commentsCount.toString())

        // setting the gauge's colour scheme
        offer.firstSliderMedia?.let {
            // Without a first slider media item the gauge keeps its previous night mode setting.
            binding.gauge.setNightMode(forceDarkMode || it.nightMode == true)
        }

        // Individual badges take priority: when present, the single badge image is hidden and one
        // image per badge is built; otherwise the single image shows badgesUrls if there are any.
        if (!offer.badges.isNullOrEmpty()) {
            binding.offerBadges.gone()

            // Clearing first keeps rebinds from adding a second set of badge images.
            binding.badges.removeAllViews()

            offer.badges?.forEach {
                val imageView = HeightRatioImageView(context)
                val imageLoader = Coil.imageLoader(imageView.context)
                val imageRequest = ImageRequest.Builder(imageView.context)
                        .data(it)
                        .target(imageView)
                        .build()
                imageLoader.enqueue(imageRequest)
                binding.badges.addView(imageView)
                (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                    // The params are cast after addView because adding to the LinearLayout gives
                    // the image LinearLayout params; each badge is a 64 dp square with an 8 dp
                    // right margin.
                    height = 64.dp
                    width = 64.dp
                    rightMargin = 8.dp
                    imageView.layoutParams = this
                }
            }

            binding.badges.visible()
        } else {
            binding.badges.gone()

            if (offer.badgesUrls?.isNotEmpty == true) {
                val imageLoader = Coil.imageLoader(binding.offerBadges.context)
                val imageRequest = ImageRequest.Builder(binding.offerBadges.context)
                        .data(offer.badgesUrls)
                        .target(binding.offerBadges)
                        .build()

                imageLoader.enqueue(imageRequest)

                binding.offerBadges.visible()
            } else {
                binding.offerBadges.gone()
            }
        }
    }

    /**
     * Recomputed on each access from currentOffer: voucher offers expose only the cart button, all
     * others both cart and comment buttons.
     */
    val layoutTopButtons: Array<View>
        get() = if (currentOffer?.isVouchersOffer == true) {
            arrayOf(binding.offerDetailCartTopButton)
        } else {
            arrayOf(binding.offerDetailCartTopButton, binding.commentTopButton)
        }

    /**
     * Replaces the cart button's Compose content with the buy button for the given checkout state;
     * each call overrides the previous content.
     */
    fun setBuyButton(checkoutState: CheckoutViewModel.CheckoutState) {
        binding.offerDetailCartTopButton.setContent {
            // AppPreferences is resolved from Koin inside the composition, and its theme label
            // selects the theme.
            val appPreferences: AppPreferences = get()
            QaraqTheme(appPreferences.themePreference.label) {
                OfferBuyButtonContent(checkoutState, this@HeaderOfferDetailView)
                    .invoke()
            }
        }
    }

    /**
     * Updates only the flag and the disabled button's switch; unlike toggleStockSubscription it
     * starts no extend or delete call.
     */
    fun setHasStockSubscription(enabled: Boolean) {
        hasStockSubscription = enabled
        binding.disabledBuyButton.setSwitchValue(enabled)
    }

}
