/*
 * Provides the common lifecycle for the app's fragments: on attach it reuses or creates the
 * fragment's Koin scope and links it to the hosting activity's scope, on pause it clears the Rx
 * subscriptions, and on resume it sets the bottom bar and tablet theme when hosted by
 * MainActivity. Screen analytics use a handshake between onResume and trackScreen, so a screen is
 * reported whichever of the two runs first. applyInsetsAndContent pads the top view and the main
 * container and hands the Compose overlay to FragmentComposeOverlay.
 */
package app.screens

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.core.RoundMath
import app.deeplink.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable as Subscriptions
import app.support2.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.altetor.qoqa.views.activities.MainActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createFragmentScope
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope

abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) :
    Fragment(contentLayoutId),
    AndroidScopeComponent {

    /**
     * Assigned only in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var scope: Scope
    /**
     * Last screen passed to trackScreen; onResume resends it on every resume.
     */
    var pendingAnalytics: AnalyticsInfo? = null
    /**
     * Set when onResume found no screen yet, so the next trackScreen call sends at once instead of
     * waiting for another resume.
     */
    var analyticsPending = false
    var isTablet = false

    val analyticsTracker: AnalyticsTracker by inject()

    open val isFullscreen: Boolean = true

    data class AnalyticsInfo(
        val screenName: String = "",
        val uaCategoryName: String = "",
        val g4CategoryName: String = "",
        val shopId: String = "",
    )

    /**
     * One shared EventParams instance is handed to every trackScreen call of this fragment.
     */
    val trackingCallback = AnalyticsTracker.EventParams()

    /**
     * Cleared in onPause; clear() disposes the current entries but keeps the container usable, so
     * work added again on resume is accepted.
     */
    val subscriptions = Subscriptions()

    @CallSuper
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        /**
         * A scope already registered under this fragment's id is reused rather than created twice.
         */
        var currentScope = getKoin().getScopeOrNull(getScopeId())
        if (currentScope == null) {
            currentScope = createFragmentScope(false)
        }

        val activity = requireActivity()
        val activityScopeOrNull = activity.getKoin().getScopeOrNull(activity.getScopeId())
        /**
         * Linking lets definitions missing from the fragment scope resolve from the activity
         * scope; without an activity scope only a debug line is logged.
         */
        if (activityScopeOrNull != null) {
            currentScope.linkTo(activityScopeOrNull)
        } else {
            currentScope.logger.debug("Fragment '$this' can't be linked to parent activity scope")
        }

        this.scope = currentScope
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isTablet = context?.let { ViewUtils.isTablet(it) } ?: false
    }

    @CallSuper
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return null
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is MainActivity) {
            activity.binding.bottomNavigation.visibility

            // Fullscreen screens show the bottom bar, others hide it.
            activity.setBottomBarVisible(isFullscreen)

            // Rechecked on each resume, since a configuration change can alter the answer taken in
            // onCreate.
            isTablet = context?.let { ViewUtils.isTablet(it) } ?: false
            updateTabletState(isTablet)
        }

        // With no screen recorded yet, the flag is raised instead; e.g. trackScreen called from a
        // later coroutine still reports once.
        pendingAnalytics?.let {
            analyticsTracker.trackScreen(
                it.screenName,
                it.uaCategoryName,
                it.g4CategoryName,
                it.shopId,
                trackingCallback,
            )
        } ?: run {
            analyticsPending = true
        }

        FirebaseCrashlytics.getInstance().log("I/BaseFragment: " + javaClass.simpleName + ": onResume")
    }

    fun updateTabletState(isTablet: Boolean) {
        this.isTablet = isTablet
        (activity as? MainActivity)?.applyBarTheme(this.isTablet)
    }

    fun trackScreenAllShops(
        screenName: String,
        uaCategoryName: String,
        g4CategoryName: String,
    ) {
        // The shop id is the fixed string "all".
        trackScreen(screenName, uaCategoryName, g4CategoryName, "all")
    }

    fun trackScreen(
        screenName: String,
        uaCategoryName: String,
        g4CategoryName: String,
        shopId: String,
    ) {
        pendingAnalytics = AnalyticsInfo(screenName, uaCategoryName, g4CategoryName, shopId)

        // Screens tracked before onResume are sent once the fragment resumes
        if (analyticsPending) {
            analyticsPending = false
            analyticsTracker.trackScreen(
                screenName,
                uaCategoryName,
                g4CategoryName,
                shopId,
                trackingCallback,
            )
        }
    }

    /** Light status bar icons over a dark first section, dark icons otherwise. */
    fun updateStatusBar(isDark: Boolean) {
        // Returns silently when the fragment is not attached.
        val window = activity?.window ?: return
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDark
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    /**
     * applyTopPadding and fullWidth are passed only to the overlay; the top view's padding is set
     * regardless of applyTopPadding.
     */
    fun applyInsetsAndContent(
        topView: View?,
        applyTopPadding: Boolean = true,
        fullWidth: Boolean = false,
        imeAware: Boolean = true,
    ) {
        val act = activity
        if (act != null && topView != null) {
            val paddingLeft = topView.paddingLeft
            val rect = Rect()
            act.window.decorView.getWindowVisibleDisplayFrame(rect)
            // The top padding becomes the top of the visible display frame (the height taken by
            // the status bar); left, right and bottom padding are kept.
            topView.setPadding(paddingLeft, rect.top, topView.paddingRight, topView.paddingBottom)
        }

        // Unlike the safe cast below, this cast throws when not hosted by MainActivity.
        val mainActivity = activity as MainActivity
        val container = mainActivity.binding.mainContainer
        // Outside fullscreen mode the content is kept clear of the system navigation bar
        val bottomPadding = if (!isFullscreen && imeAware) {
            val density = resources.displayMetrics.density
            val identifier = context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            if (identifier > 0) {
                // The dimension is read in pixels, as setPadding expects.
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
        } else {
            0
        }
        // Padding is set, not added, so repeated calls do not accumulate.
        container.setPadding(0, 0, 0, bottomPadding)

        (activity as? MainActivity)?.binding?.composeOverlay?.setContent {
            FragmentComposeOverlay(this@BaseFragment, fullWidth, applyTopPadding)
        }
    }
}
