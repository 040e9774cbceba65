package com.altetor.qoqa.views.activities

import app.deeplink.ConsentManager
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.action.ActionOfferPreview
import app.base.BaseActivity
import app.base.handleQueueItCoroutine
import app.deeplink.CancelPendingJobAction
import app.deeplink.DeepLinkRouter2
import app.models.AppPreferences
import app.models.AppVersionCheckJob
import app.models.AutoConnectJob
import app.models.LanguageModel
import app.models.OfferStatusRepository
import app.models.PostsRepository
import app.models.UserModel
import app.models.WebsitesRepository
import app.support2.ViewUtils
import app.ui3.ConnexionRequirement
import app.viewmodel2.NavigationViewModel
import checkout2.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel
import appstate.MaintenanceStateProvider
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.utils.LifecycleResumedHandler
import com.altetor.qoqa.databinding.ActivityMainBinding
import com.altetor.qoqa.service.UserPushOpenStatJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher activity: it hosts the navigation graph, the bottom bar, the connection bar and
 * the app-wide dialogs, and routes the deep links it is opened with.
 */
class MainActivity : BaseActivity() {

    companion object {
        /** Tab index meaning that no bottom-bar tab is selected. */
        const val NO_TAB = -1

        /** The bottom bar's tabs, numbered from 1: offers, live sale, account, more. */
        val TAB_DESTINATIONS = intArrayOf(
            R.id.offersMosaicFragment,
            R.id.sushiFragment,
            R.id.accountFragment,
            R.id.otherFragment,
        )
    }

    lateinit var binding: ActivityMainBinding

    /** Built by the Koin scope of this activity (see app.di.AppModule). */
    val deepLinkHandler: DeepLinkRouter2 by lazy { scope.get() }

    val userManager: UserModel by inject()
    val navigator: AppPreferences by inject()
    val websiteRepository: Lazy<WebsitesRepository> = inject()
    val queueItRepository: Lazy<OfferStatusRepository> = inject()
    val localeProvider: Lazy<LanguageModel> = inject()
    /** The posts, read by the post deep links (PostCommentsCoroutine). */
    val settingsRepository: Lazy<PostsRepository> = inject()
    @JvmField
    val languageModelDelegate: Lazy<LanguageModel> = inject()
    /** The consent manager, whose privacy settings the /privacy_preferences deep link opens. */
    val consentManager: Lazy<ConsentManager> = inject()

    /** The activity-wide checkout: deep links reload an offer in it and follow its navigation commands. */
    val mainViewModel: CheckoutViewModel by viewModel()
    val secondViewModel: Lazy<OfferSpaceViewModel> = viewModel()

    /** Whether the bottom bar shows; fragments set it through setBottomBarVisible. */
    val bottomBarState: MutableState<Boolean> = mutableStateOf(true)

    /** Whether the tablet style of the bar is used (applyBarTheme). */
    val tabletBarState: MutableState<Boolean> = mutableStateOf(false)

    /** True while a network is available; drawn by the connection bar. */
    val networkConnectionState: MutableState<Boolean> = mutableStateOf(true)

    val registerVisible: MutableState<Boolean> = mutableStateOf(false)
    val passwordRecoveryVisible: MutableState<Boolean> = mutableStateOf(false)
    val trackingEntryPoint: MutableState<Any?> = mutableStateOf(null)

    /** Universe anchor the offers mosaic scrolls to once, then clears. */
    val anchor: MutableState<String?> = mutableStateOf(null)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { networkConnectionState.value = true }
        }

        override fun onLost(network: Network) {
            runOnUiThread { networkConnectionState.value = false }
        }
    }

    /** Runs what is posted to it only while the activity is resumed (the deep-link router's handler). */
    val resumedHandler: LifecycleResumedHandler
        get() = deepLinkHandler.lifecycleHandler

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.networkBar.setContent { MainActivityContent(this) }
        binding.bottomNavigation.setContent { NavHostContent(this) }
        binding.modalHost.setContent { MainActivityComposable(this)() }

        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        networkConnectionState.value = connectivityManager.activeNetwork != null
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        // While the server answers "maintenance" (error 17), the maintenance screen stands over the app.
        (get<Application>() as? MaintenanceStateProvider)?.getMaintenanceLiveData()?.observe(this) { inMaintenance ->
            if (inMaintenance) startActivity(Intent(this, MaintenanceActivity::class.java))
        }

        // A queue-enabled offer's buy goes through the waiting room first (handleQueueItCoroutine), under a
        // progress dialog whose cancelling stops it; once the queue is passed, onOfferClicked buys again.
        mainViewModel.queueOfferEvents.observe(this) { offer ->
            val offerId = offer?.id ?: return@observe
            val job = ObjectRef<Job?>()
            val progressDialog = ViewUtils.showProgressDialog(this, CancelPendingJobAction(job))
            job.element = lifecycleScope.launch { handleQueueItCoroutine(progressDialog, offerId, offer) }
        }

        // A stored session is connected again: its user is loaded (cached or from the server).
        lifecycleScope.launch { AutoConnectJob(userManager).run() }

        // Only a fresh start routes the link, counts a push's open, opens an offer preview and checks the app's version against the server's.
        if (savedInstanceState == null) {
            intent?.data?.let { deepLinkHandler.handleUri(it) }
            trackPushOpen(intent)
            openOfferPreview(intent)
            lifecycleScope.launch { AppVersionCheckJob(get(), this@MainActivity).run() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.data?.let { deepLinkHandler.handleUri(it) }
        trackPushOpen(intent)
        openOfferPreview(intent)
    }

    /** An offer preview's notification (QoQaFirebaseMessagingService.showOfferPreview) opens the offer it announces. */
    private fun openOfferPreview(intent: Intent?) {
        val offerId = intent?.getStringExtra("preview_offer") ?: return
        navController.navigate(ActionOfferPreview(offerId, intent.getStringExtra("website_id"), preview = true))
    }

    /**
     * A push's notification opens this activity with what the push was about (pushable_type and pushable_id, see
     * QoQaFirebaseMessagingService): UserPushOpenStatJob sends the open to the analytics server.
     */
    private fun trackPushOpen(intent: Intent?) {
        if (intent?.hasExtra("pushable_type") != true) return
        val data = workDataOf("pushableType" to intent.getStringExtra("pushable_type"), "pushableId" to intent.getStringExtra("pushable_id"))
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.Builder(UserPushOpenStatJob::class.java).setInputData(data).build())
    }

    override fun onDestroy() {
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    /** The waiting room passed for [offer] (its token stored): the buy goes on, the queue confirmed. */
    fun onOfferClicked(offer: Offer) {
        mainViewModel.addToCart(offer, isQueueConfirmed = true)
    }

    fun setBottomBarVisible(visible: Boolean) {
        bottomBarState.value = visible
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows tab (1 to 4): back to its screen when it is on the back stack, else opened anew. With
     * borderless, the screens above the tab's own are dropped as well.
     */
    fun selectTab(tab: Int, borderless: Boolean) {
        val destination = TAB_DESTINATIONS.getOrNull(tab - 1) ?: return
        if (!navController.popBackStack(destination, false)) {
            val options = NavOptions.Builder().setLaunchSingleTop(true)
            if (borderless) options.setPopUpTo(navController.graph.startDestinationId, false)
            navController.navigate(destination, null, options.build())
        }
    }

    fun applyBarTheme(isTablet: Boolean) {
        tabletBarState.value = isTablet
    }

    fun setLoading(loading: Boolean) {
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Opens the login screen; the requirement tells why a connection is needed. */
    fun showLoginDialog(requirement: ConnexionRequirement?) {
        navController.navigate(R.id.action_login)
    }

    fun openLogin(requirement: ConnexionRequirement?) {
        showLoginDialog(requirement)
    }

    fun openTerms() {
        val language = localeProvider.value.currentLanguage
        startActivity(
            WebViewActivity.IntentBuilder.createIntent(
                this,
                "https://www.shop.example/$language/legal_notices#anchor_tou_9",
                getString(R.string.forum_terms)
            )
        )
    }

    /** Opens the offer or post that comments belong to, through the deep-link routes. */
    fun openCommentable(commentableType: String, commentableId: String) {
        deepLinkHandler.handleUri(Uri.parse("/${commentableType.lowercase()}s/$commentableId"))
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }
}
