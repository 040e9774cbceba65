/*
 * Builds an offer detail screen as a FrameLayout. It hosts a RecyclerView of offer sections whose
 * first item, when laid out, is the header, plus a floating message view and an optional sticky
 * gauge. Callers push state in through currentOffer, setCart, setHasStockSubscription,
 * setPendingCart and setStatusOffer. Most of these post the value to the adapter on the main
 * handler. ScrollListener reads the first item's position on every scroll to move the top layout,
 * fade the header's top buttons, swap the gauge copies and report the collapsed state to
 * checkoutViewModel. The message view shows one of three contents, a pending cart, the next offer
 * or a status message, and each setter rewrites its texts, image and click handler wholesale.
 */
package com.altetor.qoqa.views.view

import app.action.ActionOfferDetail
import app.listeners.OfferDetailAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.VisibilityAnimatorListener
import app.ui3.WebsiteLogoLoader
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.PendingCart
import ch.altetor.api.json.StatusOffer
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.User
import checkout2.CheckoutViewModel
import coil.load
import coil.transform.CircleCropTransformation
import databinding.OfferDetailBinding
import app.checkout.OfferMessageBottomSheetDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import utils.navigateSafely
import kotlinx.coroutines.delay
import app.models.UserModel
import app.models.WebsitesRepository
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.support2.ViewUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * ViewConstructor is suppressed because the constructor takes runtime objects such as lambdas and
 * the view model, so this view can only be built in code, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class OfferDetailView(
    context: Context, val lifecycleOwner: LifecycleOwner, navController: androidx.navigation.NavController,
    urls: MediaUrls?, offer: Offer?, val onPurchase: (Offer?, Cart?) -> Unit,
    val parentFragmentManager: FragmentManager, val checkoutViewModel: CheckoutViewModel,
    val forceDarkMode: Boolean, val openCart: (String) -> Unit
) : FrameLayout(context), DefaultLifecycleObserver, KoinComponent {

    /**
     * Koin resolves this lazily on first access; it is injected but not read anywhere in the code
     * shown here.
     */
    val websitesRepository: WebsitesRepository by inject()

    /**
     * Read on each scroll and status update to check the GAUGE_V2 beta feature on the current
     * user.
     */
    val userModel: UserModel by inject()

    /**
     * Attaches the inflated layout to this FrameLayout straight away, so every binding view exists
     * before any setter below runs.
     */
    val binding = OfferDetailBinding.inflate(LayoutInflater.from(context), this, true)

    var componentsAdapter: OfferDetailAdapter = OfferDetailAdapter(
        // Opened with an id only, the header starts from an empty offer until the load arrives.
        lifecycleOwner, navController, forceDarkMode, urls ?: MediaUrls(), offer ?: Offer(), onPurchase,
        parentFragmentManager
    )
        set(value) {
            // The RecyclerView receives the new adapter before the field is stored, so the list
            // and the field never point at different adapters after the setter returns.
            binding.offerDetailComponents.setAdapter(value)
            field = value
        }

    /**
     * Vertical and not reversed, so position 0 is the topmost item; header and the scroll math
     * depend on that.
     */
    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    val scrollListener = ScrollListener()

    private val disposables = CompositeDisposable()

    /**
     * Non-null only while position 0 is laid out and is a HeaderOfferDetailView; once it scrolls
     * out of view this becomes null, and the scroll code treats that as fully collapsed.
     */
    val header: HeaderOfferDetailView?
        get() = layoutManager.findViewByPosition(0) as? HeaderOfferDetailView

    /**
     * While true, setStatusOffer leaves the message view untouched after its delay.
     */
    var pendingCartPreviousOfferPresent: Boolean = false

    var currentOffer: Offer? = null
        set(value) {
            field = value
            // The logo loader runs only once the owner reaches STARTED. The captured value is the
            // one set here, not whatever currentOffer holds later.
            lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
                WebsiteLogoLoader(this@OfferDetailView, value)
            }
            ViewUtils.mainHandler().post {
                binding.offerDetailOfferId.text = value?.id
            }
            // The adapter is captured now, so the posted update reaches the adapter present at set
            // time even if componentsAdapter is replaced before the post runs.
            val adapter = componentsAdapter
            ViewUtils.mainHandler().post { adapter.sectionOfferChanged(value) }
            binding.offerMessageView.setNightMode(forceDarkMode || ViewUtils.isNightMode(context))
        }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Ties the lifetime of the CompositeDisposable to the owner; once disposed, RxJava
        // disposes any Disposable added to it later immediately.
        disposables.dispose()
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Null until the first scroll update, so the first call always pushes a value to
         * checkoutViewModel, even when that value is false.
         */
        private var headerCollapsed: Boolean? = null

        /**
         * Null at first, so the first update always runs the fade. It is only stored once the
         * header actually has buttons, so calls keep retrying until they exist.
         */
        private var topButtonsVisible: Boolean? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // All state comes from current positions rather than dy, so the same method can also
            // be called directly to resync without a scroll.
            updateScrollState()
        }

        fun updateScrollState() {
            // The sticky gauge logic applies only to users without GAUGE_V2, and only for offers
            // that show a gauge and are not finished.
            val gauge = userModel.user?.hasBetaFeature(User.BetaFeature.GAUGE_V2) != true &&
                    (currentOffer?.showGauge == true && currentOffer?.isFinished != true)
            val y = layoutManager.findViewByPosition(0)?.top ?: 0
            // y 负数向上滑动
            val header = this@OfferDetailView.header
            val height = binding.offerDetailComponents.height
            //offerDetailComponents滑动的比例
            val topPercent = if (header == null) 1.0 else abs(y).toDouble() / max(height, 1).toDouble()
            // Distance from the header's bottom edge to the list's bottom. For example, height
            // 1000 and y -900 give topPercent 0.9 and offset 100; with no header both fall back to
            // 1.0 and 0.
            val offset = if (header == null) 0 else height - abs(y)

            // keeps the top layout above the header's gauge and purchase options
            ViewUtils.show(binding.offerDetailTopLayout)
            val topSpace = binding.offerDetailTopLayout.height +
                    (header?.binding?.gauge?.height ?: 0) +
                    (header?.binding?.disabledBuyButton?.height ?: 0)
            // Pushes the top layout up once the header's bottom nears it, and never below its
            // resting place. With offset 400 and topSpace 220 it stays at 0; with offset 100 it
            // moves up 120 px.
            binding.offerDetailTopLayout.translationY = min(offset - topSpace, 0).toFloat()

            // Half the list height scrolled away counts as collapsed. For example, y -600 in a
            // 1000 px list gives 0.6, so the header is collapsed.
            val newHeaderCollapsed = topPercent >= 0.5
            if (headerCollapsed != newHeaderCollapsed) {
                // Emitted only on a change of state, so observers see one value per crossing
                // instead of one per scroll frame.
                checkoutViewModel.isDisabledLiveData.value = newHeaderCollapsed
                headerCollapsed = newHeaderCollapsed
            }

            // hide or show the top buttons
            val offer = currentOffer
            // Buttons show only for a loaded offer that is buyable or already has a cart, is not
            // sushi, and while the header is not collapsed.
            val show = offer != null && (offer.isBuyable || componentsAdapter.cart != null) &&
                    offer.isSushi != true &&
                    !newHeaderCollapsed
            if (topButtonsVisible != show) {
                val listOfLayoutTopButtons = header?.layoutTopButtons?.filterNotNull() ?: emptyList()
                if (listOfLayoutTopButtons.isNotEmpty()) {
                    topButtonsVisible = show
                    // Each fade cancels any running one first, so fast scrolling back and forth
                    // starts from the current alpha. VisibilityAnimatorListener receives the child
                    // for the end of the fade.
                    header?.layoutTopButtons?.filterNotNull()?.forEach { child ->
                        child.clearAnimation()
                        child.animate()
                            .alpha(if (show) 1.0f else 0.0f).setDuration(200L)
                            .setListener(VisibilityAnimatorListener(child)).start()
                    }
                }
            }

            // updating scroll percent
            binding.offerMessageView.setOfferViewScrollPercent((topPercent))

            if (newHeaderCollapsed) {
                val j = binding.offerMessageView
                // moveToRight runs only on the first collapse; unusedFlag is set true right after
                // and nothing shown here resets it.
                if (!j.unusedFlag) {
                    j.moveToRight()
                }
                j.unusedFlag = true
            }

            if (header != null) {
                // The title, price and image switcher move down by half the scroll distance, for a
                // parallax effect: y -300 shifts them 150 px.
                header.binding.infoBlock1Layout.offerTitle.translationY = (abs(y) / 2).toFloat()
                header.binding.infoBlock1Layout.offerPrice.translationY = (abs(y) / 2).toFloat()
                header.binding.headerImagerSwitcher.translationY = (abs(y) / 2).toFloat()
                if (gauge) {
                    // Before the gauge is laid out its top is meaningless, so the header copy
                    // stays visible until layout finishes.
                    val isStickyGauge = ViewCompat.isLaidOut(header.binding.gauge) &&
                            abs(y) >= header.binding.gauge.top
                    if (isStickyGauge) {
                        binding.offerDetailStickyGauge.isVisible = true
                        header.binding.gauge.isVisible = false
                    } else {
                        binding.offerDetailStickyGauge.isVisible = false
                        header.binding.gauge.isVisible = true
                    }
                }
            } else if (gauge) {
                // With the header scrolled out of view, the sticky gauge is the only copy left to
                // show.
                binding.offerDetailStickyGauge.isVisible = true
            }
            // Runs after both branches, so a gauge that is not needed is hidden whatever the
            // header state.
            if (!gauge) binding.offerDetailStickyGauge.isVisible = false
        }
    }

    /** The toolbar's back button: up from the offer. */
    fun onBackPressed() {
        findNavController().navigateUp()
    }

    fun setCart(cart: Cart?) {
        val adapter = componentsAdapter
        // An empty cart, or a cart for another offer, clears the adapter's cart. That in turn
        // feeds the top-button test in ScrollListener.
        if (cart == null || cart.isEmpty() || cart.offer?.id != currentOffer?.id) {
            ViewUtils.mainHandler().post { adapter.cart = null }
            return
        }
        ViewUtils.mainHandler().post { adapter.cart = cart }
    }

    fun setHasStockSubscription(hasStockSubscription: Boolean) {
        val adapter = componentsAdapter
        ViewUtils.mainHandler().post { adapter.hasStockSubscription = hasStockSubscription }
    }

    fun setPendingCart(nextPendingCart: PendingCart?) {
        // A null pending cart returns early and leaves whatever message is showing in place.
        nextPendingCart ?: return

        val openCartPage: () -> Unit = {
            val offerId = nextPendingCart.id
            if (offerId != null) {
                // A pending cart without an id makes the message click do nothing.
                openCart(offerId)
            }
        }

        val messageView = binding.offerMessageView
        // Read before clearOffers, so the choice between update and show below reflects what was
        // on screen before this call.
        val wasShown = messageView.isMessageShown()
        messageView.clearOffers()
        messageView.pendingCart = nextPendingCart
        val messageBinding = messageView.binding
        messageBinding.offerMessageTitle.setText(R.string.end_pending_cart)
        ViewUtils.show(messageBinding.offerMessageTitle)
        ViewUtils.hide(messageBinding.offerMessageNextOfferCountdown)
        val countdown = messageBinding.offerMessageCountdown
        countdown.endDate = nextPendingCart.expiredAt
        countdown.keepZeroHour = false
        ViewUtils.show(countdown)
        // When the pending cart expires, the whole message view is hidden.
        countdown.onFinish = { ViewUtils.hide(messageView) }
        val subtitle = messageBinding.offerMessageSubtitle
        subtitle.text = nextPendingCart.notificationContent
        ViewUtils.show(subtitle)
        messageBinding.offerMessageImage.load(nextPendingCart.imageUrl) {
            transformations(CircleCropTransformation())
        }
        messageView.badge = null
        ViewUtils.hide(messageBinding.offerMessageBadge)
        messageView.onMessageClick = null
        messageView.onClick = openCartPage
        // The listener reads messageView.onClick at click time, so a later setter that replaces
        // onClick changes what this container does.
        messageBinding.offerMessageContainer.setOnClickListener { messageView.onClick?.invoke() }
        if (wasShown) {
            messageView.updateMessage()
        } else {
            messageView.showMessage()
        }
    }

    fun setStatusOffer(status: StatusOffer) {
        val adapter = componentsAdapter
        ViewUtils.mainHandler().post { adapter.statusOffer = status }
        // Waits for STARTED and then another second before touching the message view; by then a
        // pending cart may have set the flag checked next.
        lifecycleOwner.lifecycle.coroutineScope.launchWhenStarted {
            delay(1000L)
            if (pendingCartPreviousOfferPresent) return@launchWhenStarted
            val messageView = binding.offerMessageView
            // Priority order: a next offer wins over a status message, and with neither the
            // message view is cleared and hidden.
            if (status.nextOffer != null) {
                // Skips rebuilding when the same next offer is already shown, which avoids
                // restarting the countdown on repeated status polls. A next offer without an
                // offerID is ignored.
                if (status.nextOffer != messageView.nextOffer) {
                    status.nextOffer?.offerID?.let { offerId ->
                        val nextOffer = status.nextOffer
                        val openNextOffer: () -> Unit = {
                            this@OfferDetailView.findNavController().navigateSafely(
                                ActionOfferDetail(offerId, null, null, null, null, false, false, false, false)
                            )
                        }
                        val wasShown = messageView.isMessageShown()
                        messageView.nextOffer = nextOffer
                        messageView.message = null
                        val messageBinding = messageView.binding
                        messageBinding.offerMessageNextOfferCountdown.wrapText = R.string.offer_detail_next_offer_at
                        messageBinding.offerMessageNextOfferCountdown.endDate = nextOffer?.startAt
                        messageBinding.offerMessageNextOfferCountdown.keepZeroHour = false
                        messageBinding.offerMessageSubtitle.text = nextOffer?.title
                        ViewUtils.hide(messageBinding.offerMessageTitle)
                        ViewUtils.show(messageBinding.offerMessageNextOfferCountdown)
                        ViewUtils.show(messageBinding.offerMessageSubtitle)
                        ViewUtils.hide(messageBinding.offerMessageCountdown)
                        messageView.badge = null
                        ViewUtils.hide(messageBinding.offerMessageBadge)
                        messageBinding.offerMessageImage.load(nextOffer?.imageUrl) {
                            transformations(CircleCropTransformation())
                        }
                        messageView.onMessageClick = null
                        messageView.onClick = openNextOffer
                        messageBinding.offerMessageContainer.setOnClickListener { messageView.onClick?.invoke() }
                        if (wasShown) {
                            messageView.updateMessage()
                        } else {
                            messageView.showMessage()
                        }
                    }
                }
            } else if (status.message != null) {
                val isGaugeV2 = userModel.user?.hasBetaFeature(User.BetaFeature.GAUGE_V2) == true
                // SHOUT messages are shown only to users with GAUGE_V2; everyone else keeps the
                // current message.
                if (status.message?.type == StatusOffer.Message.Type.SHOUT && !isGaugeV2) return@launchWhenStarted
                if (status.message != messageView.message) {
                    val message = status.message
                    val openMessagePage: (String?, Int?, Int?) -> Unit = { link, colorRes, backgroundColorRes ->
                        when (status.message?.type) {
                            StatusOffer.Message.Type.SHOUT -> {
                                val sheet = OfferMessageBottomSheetDialog.Factory.create(
                                    status.message?.title,
                                    buildStartedAgoText(status, this@OfferDetailView),
                                    status.message?.content,
                                    colorRes,
                                    link,
                                    null,
                                    backgroundColorRes
                                )
                                sheet.show(parentFragmentManager, sheet.tag)
                            }
                            StatusOffer.Message.Type.ANNOUNCEMENT -> {
                                val sheet = OfferMessageBottomSheetDialog.Factory.create(
                                    status.message?.title,
                                    buildStartedAgoText(status, this@OfferDetailView),
                                    status.message?.content,
                                    null,
                                    null,
                                    status.message?.id,
                                    null
                                )
                                sheet.show(parentFragmentManager, sheet.tag)
                            }
                            else -> {
                                val url = status.message?.redirectURl
                                if (url != null) ViewUtils.openUrl(context, url)
                            }
                        }
                    }

                    val wasShown = messageView.isMessageShown()
                    messageView.message = message
                    messageView.nextOffer = null
                    val messageBinding = messageView.binding
                    messageBinding.offerMessageTitle.text = message?.title
                    // A title takes one line and leaves the subtitle one line; without a title the
                    // subtitle gets two.
                    if (!message?.title.isNullOrBlank()) {
                        ViewUtils.show(messageBinding.offerMessageTitle)
                        messageBinding.offerMessageSubtitle.maxLines = 1
                    } else {
                        ViewUtils.hide(messageBinding.offerMessageTitle)
                        messageBinding.offerMessageSubtitle.maxLines = 2
                    }
                    ViewUtils.setFormattedText(messageBinding.offerMessageSubtitle, message?.content)
                    messageBinding.offerMessageSubtitle.visibility =
                        if (!message?.content.isNullOrBlank()) View.VISIBLE else View.GONE
                    ViewUtils.hide(messageBinding.offerMessageCountdown)
                    // a title without content may use two lines
                    if (!message?.title.isNullOrBlank() && message?.content.isNullOrBlank()) {
                        messageBinding.offerMessageTitle.maxLines = 2
                    }
                    messageView.backgroundColor = null
                    messageView.colorRes = R.color.statusGray
                    messageView.badge = null
                    ViewUtils.hide(messageBinding.offerMessageBadge)
                    // Falls back to a drawable resource when the message has no image, which is
                    // why the type is Any: Coil accepts both URLs and resource ids.
                    val imageUrl: Any = message?.imageUrl ?: R.drawable.alfred_avatar
                    messageBinding.offerMessageImage.load(imageUrl) {
                        transformations(CircleCropTransformation())
                    }
                    messageView.onMessageClick = openMessagePage
                    messageView.onClick = null
                    messageBinding.offerMessageContainer.setOnClickListener {
                        // The click passes no link, the background colour cleared just above and
                        // statusGray as the colours for the SHOUT sheet.
                        messageView.onMessageClick?.invoke(null, messageView.backgroundColor, messageView.colorRes)
                    }
                    if (wasShown) {
                        messageView.updateMessage()
                    } else {
                        messageView.showMessage()
                        // Only a newly shown message is animated; a message replacing one already
                        // on screen is updated in place.
                        messageView.animateMessage()
                    }
                }
            } else {
                messageView.message = null
                messageView.nextOffer = null
                ViewUtils.hide(messageView)
            }
        }
    }

    /**
     * Returns null when the message has no start time. Otherwise it counts whole seconds since the
     * start and formats them as hours above 3600 and as minutes otherwise.
     */
    private fun buildStartedAgoText(status: StatusOffer, view: View): String? {
        status.message?.startAt ?: return null
        val start_at = (status.message?.startAt?.millis ?: 0L)
        val now = DateTime().millis
        val timeDiff = (now - start_at) / 1000

        return when {
            // Exactly 3600 seconds is not more than 3600, so it falls to the minutes branch and
            // reads 60 minutes. 7300 seconds gives 2 hours.
            timeDiff > 3600 -> {
                val hours = timeDiff / 3600
                view.context.resources.getQuantityString(
                    R.plurals.message_started_at_hour,
                    hours.toInt(), hours
                )
            }
            else -> {
                // Integer division truncates, so anything under 60 seconds reads 0 minutes and 90
                // seconds reads 1.
                val minutes = timeDiff / 60
                view.context.resources.getQuantityString(
                    R.plurals.message_started_at_minute,
                    minutes.toInt(), minutes
                )
            }
        }
    }

}
