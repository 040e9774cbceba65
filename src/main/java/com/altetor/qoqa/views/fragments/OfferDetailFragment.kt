/*
 * Shows the detail screen for one offer. It builds an OfferDetailView, loads the offer through
 * OfferStatusRepository and keeps it current while the screen is visible. The navigation arguments
 * choose the path: a passed offer shows at once and is then reloaded by id, a bare id first shows
 * a loading dialog, and a private sale makes one request instead of a stored-then-fresh pair. Each
 * loaded offer updates the view, the checkout and stock view models, the status bar and the theme.
 * The fresh offer also triggers cart checks and analytics, and a 20-second poll refreshes gauge
 * data until onDestroyView disposes the subscriptions.
 */
package com.altetor.qoqa.views.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import extensions.setupStickyCart
import checkout.CheckoutFragmentArgs
import app.action.ActionCommentsFragment
import app.deeplink.AnalyticsTracker
import app.listeners.OfferDetailAdapter
import app.models.AppPreferences
import app.models.CartsRepository
import app.models.LanguageModel
import app.models.OfferStatusRepository
import app.models.AppPreferences as ThemeManager
import app.models.UserModel
import app.models.WebsitesRepository
import utils.navigateSafely
import net.torbeto.RetryOnErrorFunction
import app.refresh.OfferRefreshListener
import app.screens.BaseFragment
import app.screens.OfferDetailDialogLauncher
import app.screens.checkOfferStatusCoroutine
import app.screens.OfferDetailEventHandler
import app.screens.OfferDetailLambda2
import app.screens.OfferDetailAddToCart
import app.screens.OfferDetailTextHandler
import app.screens.OfferDetailStateHandler
import app.screens.DismissDialogAction
import app.screens.EmptyLambda
import app.screens.NavigateUpAction
import app.screens.trackAnalytics
import app.screens.OfferDetailArgs
import app.screens.OfferHeaderContent
import app.screens.OfferIdClickAction
import app.screens.OfferStatusCheckCoroutine
import app.screens.OfferStatusFetchCoroutine
import app.screens.OfferDetailStateObserver
import app.support2.ViewUtils
import app.support2.dpToPx
import app.support2.show
import app.utils.toAnalyticsValue
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import app.widgets.OfferIdScrollListener
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json_api.Offer
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.view.OfferDetailView
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Holds its state in fields, not in the view: offer, componentsAdapter and the subscriptions
 * outlive a destroyed view for as long as the fragment lives.
 */
class OfferDetailFragment : BaseFragment() {

  internal val offerRepository: OfferStatusRepository by inject()
  internal val websitesRepository: WebsitesRepository by inject()
  private val languageModel: LanguageModel by inject()
  internal val offerViewModel: CheckoutViewModel by activityViewModel()
  internal val productViewModel: OfferSpaceViewModel by activityViewModel()
  val themeManager: ThemeManager by inject()
  val userModel: UserModel by inject()
  val cartsRepository: CartsRepository by inject()
  internal val appPreferences: AppPreferences by inject()
  private val navArgs: OfferDetailArgs by navArgs()

  /**
   * Set from the arguments in onCreate and consumed once in onResume, so the comments screen opens
   * at most once per new fragment.
   */
  private var pendingNavigation = false
  internal var offerSubscription: Disposable? = null
  private var gaugeSubscription: Disposable? = null
  private val disposables = CompositeDisposable()
  private var cartSubscription: Disposable? = null
  internal var offer: Offer? = null
  internal var componentsAdapter: OfferDetailAdapter? = null
  internal var dialog: Dialog? = null
  /**
   * Compose state passed to setupStickyCart; loadOffer sets it to DARK or LIGHT from the loaded
   * offer's first section.
   */
  private val themeState = mutableStateOf(ThemeManager.Theme.SYSTEM)
  private var nightMode = false
  /**
   * Only non-null between onCreateView and the next onResume; onViewCreated reads it in between to
   * decide whether and how to load.
   */
  private var pendingArgs: OfferDetailArgs? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A screen made anew from its saved state (a rotation, also while the comments show) has opened
    // them already.
    if (savedInstanceState == null) {
      pendingNavigation = navArgs.openComments
    }
    // Installs a process-wide RxJava error handler, so errors Rx cannot deliver are logged instead
    // of reaching the default handler.
    RxJavaPlugins.setErrorHandler { error -> Timber.e(error) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val context = context ?: return null

    nightMode = ViewUtils.isNightMode(context)
    // With otherLanguage, the first supported language that differs from the current one is used;
    // if none differs, the locale is the empty string.
    offerViewModel.locale = if (navArgs.otherLanguage) {
      LanguageModel.SUPPORTED_LANGUAGES.firstOrNull { language -> language != languageModel.currentLanguage }.orEmpty()
    } else {
      languageModel.currentLanguage
    }

    // Keeps an offer already loaded by an earlier view of this fragment instead of falling back to
    // the one in the arguments.
    if (offer == null) {
      offer = navArgs.offer
    }

    pendingArgs = navArgs

    val onCartChanged = { selectedOffer: Offer?, cart: Cart? ->
      offerViewModel.addToCart(selectedOffer, cart)
    }
    // Enqueues the image request with no target, so the offer images begin loading before the view
    // needs them.
    val imageRequest = ImageRequest.Builder(context).data(offer?.mosaicOrProductUrls).build()
    context.imageLoader.enqueue(imageRequest)

    val offerDetailView = OfferDetailView(context,
        this,
        findNavController(),
        offer?.mosaicOrProductUrls,
        offer, onCartChanged, childFragmentManager, offerViewModel,
        nightMode
    ) { cartId ->
      val mainActivity = requireActivity() as MainActivity
      // Records the time of this checkout navigation, which onFreshOfferLoaded reads to decide
      // whether to re-check the offer status. commit writes synchronously before navigation
      // starts.
      mainActivity.getSharedPreferences("shared_pref_cart", 0)?.edit()?.apply {
        putLong("last_add_to_cart", DateTime().millis)
        commit()
      }
      val bundle = CheckoutFragmentArgs(cartId = cartId).toBundle()
      // Navigates with the activity's navHost controller, not the one found from this fragment.
      val navHost = mainActivity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
      navHost.navController.navigateSafely(R.id.checkoutFragment, bundle)
    }

    // Keep the adapter across view recreations
    val adapter = componentsAdapter
    // On the first view, the view's own adapter is kept; later views get the kept adapter, so the
    // list state survives view recreation.
    if (adapter == null) {
      componentsAdapter = offerDetailView.componentsAdapter
    } else {
      offerDetailView.componentsAdapter = adapter
    }

    return offerDetailView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    offerSubscription?.dispose()
    gaugeSubscription?.dispose()
    // clear, unlike dispose, leaves the CompositeDisposable usable for the next view of this
    // fragment.
    disposables.clear()
    cartSubscription?.dispose()
  }

  override fun onStart() {
    val cartSheet = (view as? OfferDetailView)?.binding?.cartSheet
    if (cartSheet != null) {
      val sheetView: View = cartSheet.root
      val layoutParams = sheetView.layoutParams as CoordinatorLayout.LayoutParams
      val behavior = layoutParams.behavior as BottomSheetBehavior<View>
      // Made hideable before the state change, because the sheet can only move to STATE_HIDDEN
      // when it is hideable; post defers the change until the view has been laid out.
      behavior.isHideable = true
      sheetView.post {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
      }
      (activity as MainActivity).setBottomBarVisible(isFullscreen)
    }
    super.onStart()
  }

  override fun onResume() {
    super.onResume()
    applyInsetsAndContent((view as? OfferDetailView)?.binding?.contentLayout, imeAware = true)

    val offerToDisplay = offer
    if (offerToDisplay != null) {
      // Restarts the 20-second gauge poll on each resume; the poll itself skips ticks while the
      // fragment is not resumed.
      scheduleGaugeRefresh(offerToDisplay)
      context?.setTheme(R.style.QoQaTheme)
      productViewModel.fetchStock(offerToDisplay, false)
    }

    if (pendingNavigation) {
      // Cleared before navigating, so a later resume, such as returning from the comments, does
      // not open them again.
      pendingNavigation = false
      findNavController().navigate(ActionCommentsFragment(offer, false, null, null, null, null))
    }

    pendingArgs = null
  }

  override fun onStop() {
    super.onStop()
    ViewUtils.dismissSafely(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    applyInsetsAndContent((this.view as? OfferDetailView)?.binding?.contentLayout, imeAware = true)

    (this.view as? OfferDetailView)?.let { detailView ->
      detailView.context.setTheme(R.style.QoQaTheme)
      val binding = detailView.binding
      binding.header.show()
      binding.backButton.setOnClickListener { detailView.onBackPressed() }
      val swipeToRefreshLayout = binding.swipeRefreshLayout
      swipeToRefreshLayout.isEnabled = true

      val safeArea = dpToPx(48, detailView.context).toInt()
      // Moves the refresh spinner's end position 48 dp down.
      swipeToRefreshLayout.setProgressViewOffset(false, 0, safeArea)

      binding.cartButton.setOnClickListener { detailView.componentsAdapter.cart?.id?.let { detailView.openCart(it) } }

      with(binding.offerDetailComponents) {
        layoutManager = detailView.layoutManager
        adapter = detailView.componentsAdapter
        addOnScrollListener(detailView.scrollListener)
        // Fixed size tells the RecyclerView that adapter changes do not resize it, so it skips
        // relayout for them.
        setHasFixedSize(true)
      }
      detailView.lifecycleOwner.lifecycle.addObserver(detailView)
    }

    val onCheckoutEvent = OfferDetailEventHandler(this)
    // All three observers are tied to viewLifecycleOwner, so they go away with the view and are
    // added again for a new one.
    offerViewModel.commands.observe(viewLifecycleOwner) { onCheckoutEvent(it) }

    val onStockState = OfferDetailStateObserver(this)
    productViewModel.state.observe(viewLifecycleOwner) { onStockState(it) }

    val onCartEvent = OfferDetailDialogLauncher(this)
    offerViewModel.optionErrorEvents.observe(viewLifecycleOwner) { onCartEvent(it) }

    setupStickyCart(this,
        (this.view as? OfferDetailView)?.binding?.cartSheet,
        (this.view as? OfferDetailView)?.binding?.cartOverlay,
        offerViewModel,
        languageModel,
        themeState,
    )

    componentsAdapter?.onStringPairClick = OfferDetailAddToCart(this)
    componentsAdapter?.onStringClick = OfferDetailTextHandler(this)

    (this.view as? OfferDetailView)?.binding?.swipeRefreshLayout?.setOnRefreshListener(OfferRefreshListener(this))

    val args = pendingArgs
    // A passed offer is shown before the load and reloaded by its id with its own locale; the
    // callback does nothing.
    if (args?.offer != null) {
      if ((this.view as? OfferDetailView)?.currentOffer == null) {
        (this.view as? OfferDetailView)?.currentOffer = offer
      }

      loadOffer(offer?.id, navArgs.offer?.locale, EmptyLambda())
    } else if (args?.offerID != null) {
      // With only an id, a loading dialog stays up until loadOffer invokes the
      // DismissDialogAction, which happens on success and on error.
      val waitingDialog = ViewUtils.showLoadingDialog(context, NavigateUpAction(this))
      loadOffer(navArgs.offerID, navArgs.offer?.locale, DismissDialogAction(waitingDialog))
    }
  }

  /**
   * Subscribes to one or two offer emissions and applies each to the screen. A null or empty id
   * returns at once without invoking the callback.
   */
  internal fun loadOffer(id: String?, currentLocale: String?, callback: () -> Unit) {
    if (id.isNullOrEmpty()) return

    val language = currentLocale ?: languageModel.currentLanguage

    // Single.concat subscribes to the second request only after the first succeeds, so the
    // subscriber below runs twice; if the stored read fails, the fresh one never runs.
    val offerStream: Flowable<Offer> = if (!navArgs.privateSale) {
      // The first source emits the stored offer, the second one the fresh one
      Single.concat(Flowable.fromArray(
          offerRepository.observeOffer(id, language, false, navArgs.preview)
              .doOnSuccess { loadedOffer ->
                this.offer = loadedOffer
                scheduleGaugeRefresh(loadedOffer)
              },
          offerRepository.observeOffer(id, language, true, navArgs.preview)
              .doOnSuccess { loadedOffer -> onFreshOfferLoaded(loadedOffer) }
      ))
    } else {
      // Private sales make a single request and never reach onFreshOfferLoaded, so they skip its
      // cart checks and analytics.
      offerRepository.getOffer(id, language).toFlowable()
    }

    offerSubscription = offerStream
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
          // The nav controller lookup can throw IllegalStateException when the fragment is no
          // longer attached to a navigation host; that is logged and navigation is skipped.
          val mainController = try {
            NavHostFragment.findNavController(this)
          } catch (exception: IllegalStateException) {
            Timber.e(exception)
            null
          }

          mainController?.navigateUp()
          // On error the screen navigates up and the callback still runs, so a loading dialog is
          // dismissed too.
          callback.invoke()
        }
        .subscribe({ loadedOffer ->
          this.offer = loadedOffer

          // Stock loading, the view's currentOffer and offerId are updated only while the view is
          // resumed; an emission at another time updates only this.offer and the lines below.
          if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val offerId = loadedOffer.id
            if (offerId != null) {
              productViewModel.loadStock(offerId, navArgs.privateSale)
            }
            (view as? OfferDetailView)?.currentOffer = loadedOffer

            offerViewModel.offerId = loadedOffer.id
          }

          callback.invoke()

          // The same night-mode test drives both the status bar and the theme state handed to the
          // sticky cart.
          updateStatusBar(loadedOffer.isFirstSectionNightMode(nightMode))

          applyInsetsAndContent((view as? OfferDetailView)?.binding?.contentLayout, imeAware = true)

          val themeToSet = if (loadedOffer.isFirstSectionNightMode(nightMode)) {
            ThemeManager.Theme.DARK
          } else {
            ThemeManager.Theme.LIGHT
          }
          themeState.value = themeToSet

          loadedOffer.id?.let {
            // Runs for each emission with an id; launchWhenStarted suspends the coroutines while
            // the view lifecycle is below STARTED.
            lifecycleScope.launchWhenStarted { OfferStatusCheckCoroutine(this@OfferDetailFragment, loadedOffer).run() }
            lifecycleScope.launchWhenStarted { OfferStatusFetchCoroutine(this@OfferDetailFragment, it).run() }
          }

          if (navArgs.privateSale) {
            (view as? OfferDetailView)?.let { detailView ->
              val offerId = this.offer?.id
              val onOfferIdClick = OfferIdClickAction(this)
              val binding = detailView.binding
              binding.offerIdLabel.text = "ID: $offerId"
              val offerIdLabel = binding.offerIdLabel
              offerIdLabel.show()
              offerIdLabel.setOnClickListener { onOfferIdClick() }
              // The shared flag starts true and is handed to the scroll listener, which can change
              // it across scroll events.
              val isFirstScroll = Ref.BooleanRef()
              isFirstScroll.element = true
              binding.offerDetailComponents.addOnScrollListener(OfferIdScrollListener(isFirstScroll, detailView))
            }
          }

          // Set on every emission, unlike the one in the resumed branch, so the checkout view
          // model always has the latest id and locale.
          offerViewModel.offerId = this.offer?.id
          offerViewModel.locale = this.offer?.locale

          (view as? OfferDetailView)?.componentsAdapter?.let { adapter ->
            adapter.onStringIntClick = OfferDetailLambda2(this)
            adapter.onStringPairClick = OfferDetailAddToCart(this)
            (view as? OfferDetailView)?.binding?.headerComposeView?.setContent {
              OfferHeaderContent(this)
            }
            val onComponentsUpdate = OfferDetailStateHandler(this, adapter)
            offerViewModel.stateLiveData.observe(viewLifecycleOwner) { onComponentsUpdate(it) }
          }
        }, { error -> Timber.e(error) })
  }

  /**
   * Handles the fresh offer: it checks the cart and status, then sends a VIEW_ITEM event and, when
   * Segment analytics exist, a Product Viewed event.
   */
  private fun onFreshOfferLoaded(offer: Offer) {
    val saleStartAt = offer.saleStartAt
    // On sale means the offer has a start, is live, and its sale start is absent or already past.
    // An offer with startAt set, isLive true and no saleStartAt counts as on sale.
    val isOnSale = offer.startAt != null && offer.isLive && (saleStartAt == null || saleStartAt.isBeforeNow)
    // Voucher and unlimited-stock offers get the status check even when they are not on sale;
    // other offers clear the view's cart.
    if (isOnSale || offer.isVouchersOffer == true || offer.isUnlimitedStock == true) {
      // The offer's cart goes to the view; a failed fetch leaves the view without a cart.
      lifecycleScope.launchWhenStarted { checkOfferStatusCoroutine(this@OfferDetailFragment, offer) }
    } else {
      (view as? OfferDetailView)?.setCart(null)
    }

    val sharedPreferences = context?.getSharedPreferences("shared_pref_cart", 0)
    // Without preferences the instant is null, which means now
    val lastAddToCart = DateTime(sharedPreferences?.getLong("last_add_to_cart", 0L))
    // A missing preferences object makes the interval zero, so a live offer gets the check. A
    // missing key reads as 0L, the epoch, which is far more than 10 minutes ago, so no check runs.
    val interval = Minutes.minutesBetween(lastAddToCart, DateTime())
    // For example, a checkout navigation four minutes ago gives an interval of 4, which is under
    // 10, so a live offer's status is checked once the fragment resumes.
    if (interval.isLessThan(Minutes.minutes(10)) && offer.isLive) {
      lifecycleScope.launchWhenResumed { checkOfferStatusCoroutine(this@OfferDetailFragment, offer) }
    }
    lifecycleScope.launchWhenResumed { trackAnalytics(offer, this@OfferDetailFragment) }

    val tracker = analyticsTracker
    tracker.trackEvent(
        AnalyticsTracker.EventName.VIEW_ITEM,
        AnalyticsTracker.EventParams(
            listOf(
                AnalyticsTracker.ParamName.ITEM_ID to (offer.id ?: ""),
                AnalyticsTracker.ParamName.THEMATIC_ID to (offer.thematicId ?: ""),
                AnalyticsTracker.ParamName.ITEMS to arrayListOf(
                    Bundle().apply {
                      putString("item_id", offer.id ?: "")
                      putString("item_name", "${offer.title} ${offer.subtitle}")
                      putString("item_brand", offer.title)
                      // A missing id becomes an empty string and a missing lot price becomes 0.0,
                      // so the event is always sent.
                      putDouble("price", offer.lotPrice?.toDouble() ?: 0.0)
                    }
                ),
                AnalyticsTracker.ParamName.OFFER_HAS_VARIANT to offer.hasVariant.toAnalyticsValue(),
                AnalyticsTracker.ParamName.VARIANT_SELECTOR_TYPE to offer.variantSelectionValue
            )
        )
    )

    val segmentService = tracker.trackerState
    val analytics = segmentService.analytics
    // Skipped when Segment analytics are not available or when the offer is a sushi offer.
    if (analytics != null && offer.isSushi != true) {
      // Resets completedSteps to a new, empty list each time an offer is viewed.
      segmentService.completedSteps = ArrayList()
      val properties = buildJsonObject {
        put("offer_id", offer.id)
        put("name", offer.title)
        put("category", "offer")
        put("currency", "CHF")
        val trackingId = segmentService.websiteTrackingId
        // Context entries are put after the fixed keys, so a key of the same name replaces them.
        // The service's tracking id is preferred over the offer's.
        for ((key, value) in segmentService.buildContext(trackingId ?: offer.websiteTrackingId)) {
          put(key, value)
        }
      }
      analytics.track("Product Viewed", properties)
    }
  }

  /**
   * Runs at most one gauge poller: it replaces any earlier one for an unfinished offer with a stop
   * time and cancels it otherwise.
   */
  private fun scheduleGaugeRefresh(offer: Offer) {
    val offerId = offer.id ?: return
    if (!offer.isFinished && offer.stopAt != null) {
      gaugeSubscription?.dispose()
      // The first tick comes after 20 seconds. Ticks that arrive while a request is still running
      // are dropped instead of queued.
      gaugeSubscription = Flowable.interval(20, 20, TimeUnit.SECONDS, Schedulers.computation())
          .onBackpressureDrop()
          .filter { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
          .filter {
            // Reads the current offer at each tick, so polling starts only after both the start
            // and the sale start have passed.
            val currentOffer = this.offer
            val startAt = currentOffer?.startAt
            val saleStartAt = currentOffer?.saleStartAt
            (startAt == null || startAt.isBeforeNow) && (saleStartAt == null || saleStartAt.isBeforeNow)
          }
          .flatMapMaybe {
            val language = offerRepository.config.currentLanguage
            offerRepository.offerApi.getOffer(offerId, language, offer.websiteIdentifier)
                .retryWhen(RetryOnErrorFunction(Int.MAX_VALUE))
          }
          .retry()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            // Each gauge response also relaunches both status coroutines; the first uses the
            // latest this.offer, while the request keeps the id captured when polling began.
            lifecycleScope.launchWhenStarted { this@OfferDetailFragment.offer?.let { OfferStatusCheckCoroutine(this@OfferDetailFragment, it).run() } }
            lifecycleScope.launchWhenStarted { OfferStatusFetchCoroutine(this@OfferDetailFragment, offerId).run() }
          }
          .subscribe { gaugeResponse ->
            (view as? OfferDetailView)?.let {
              // Only the view's currentOffer gets the gauge data; this.offer stays unchanged.
              it.currentOffer = this.offer?.copyWithGaugeData(gaugeResponse)
            }
          }
      return
    }
    gaugeSubscription?.dispose()
  }
}
