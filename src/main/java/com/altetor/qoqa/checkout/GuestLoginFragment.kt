package com.altetor.qoqa.checkout

import app.support.e7_2
import app.interop.y0_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.o_2
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.j1_2
import app.listeners.FragmentObserverForwarder
import app.models.AppPreferences
import app.models.UserModel
import app.screens.BaseFragment
import app.ui.components.InputQaraqDialogKt
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R
import checkout.guestlogin.ContentRenderer
import checkout.guestlogin.ContentRestarter
import checkout.guestlogin.GuestCartExpiryAction
import checkout.guestlogin.GuestLoginFragmentArgs
import checkout.guestlogin.UserLoadedHandler
import checkout2.CheckoutViewModel
import g6.g_2
import i3.d0_2
import org.joda.time.DateTime
import s1.p1_2
import colors.AppTheme

/**
 * A [BaseFragment] offering to continue the checkout as a guest.
 */
class GuestLoginFragment : BaseFragment() {
    /**
     * Navigation arguments provider from [GuestLoginFragmentArgs].
     */
    val viewModel: GuestLoginFragmentArgs by g_2(GuestLoginFragmentArgs::class) {
        // Arguments are read lazily. If the fragment has no arguments bundle, the first access
        // throws instead of falling back to defaults.
        this.I ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Main application [UserModel] instance reference.
     */
    private val authRepository: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        y0_2.s(this).a(null, UserModel::class, null) as UserModel
    }

    /**
     * Main [AppPreferences] instance reference.
     */
    private val sessionRepository: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        y0_2.s(this).a(null, AppPreferences::class, null) as AppPreferences
    }

    /**
     * [CheckoutViewModel] instance reference, shared through the hosting activity's view model store.
     */
    private val guestViewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The store comes from the hosting activity, so fragments of that activity share one
        // CheckoutViewModel. The cast throws if the host does not provide a store.
        val viewModelStore = (c0() as j1_2).z()
        d0_2.c(
            CheckoutViewModel::class.java,
            "viewModelStore",
            viewModelStore,
            viewModelStore,
            g(),
            null,
            y0_2.s(this),
            null
        ) as CheckoutViewModel
    }

    /**
     * The last visited website identifier.
     */
    var lastWebsite: String? = null

    /**
     * The cart expiry time parsed from the navigation arguments.
     */
    var lastLoginTime: DateTime? = null

    /**
     * The cart identifier from the navigation arguments.
     */
    var lastSource: String? = null

    /**
     * Initializes all the required parameters for this fragment when this fragment is created.
     *
     * @param bundle Pass the bundle content of this fragment from previous saved state
     * in case of this fragment is re-created to its last state.
     */
    override fun I(bundle: Bundle?) {
        super.I(bundle)

        lastWebsite = viewModel.websiteIdentifier
        // A missing or unparsable expiry is only logged and leaves lastLoginTime null, so fragment
        // creation still completes.
        try {
            lastLoginTime = DateTime.z(viewModel.cartExpiredAt)
        } catch (error: Exception) {
            xy.a_2.a.d(error)
        }

        lastSource = viewModel.cartId

        // A null, empty or blank argument falls back to the stored last visited website. That
        // preference may itself be absent, which leaves lastWebsite null.
        if (lastWebsite.isNullOrBlank()) {
            lastWebsite = sessionRepository.getPreferences()
                .getString("last_website_visited", null)
        }
    }

    override fun L(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = ComposeView(d0())
        view.setContent(o_2.r(136815277, ContentRenderer(this), true))
        return view
    }

    override fun Y(view: View) {
        applyInsetsAndContent(view, false)

        authRepository.userLiveData.f(
            x(),
            FragmentObserverForwarder(1, UserLoadedHandler(this))
        )
    }

    /**
     * Whether this fragment is fullscreen-only.
     *
     * @return True for fullscreen content or vice-versa.
     */
    override fun isFullscreen(): Boolean = false

    companion object {
        /**
         * Renders the guest checkout title, explanation text and continue button.
         */
        @JvmStatic
        fun Content(fragment: GuestLoginFragment, composer: d2.g_2, changed: Int) {
            val restartComposer = composer.o(1653401277)
            val modifier = p2.h_2.a_2.D
            // The same 24 gap goes below the title, the text and the button, keeping the spacing
            // between the three even.
            val bottomSpacing = 24f

            val title = sa.b_2.v(R.string.continue_as_guest_title, restartComposer)
            val titleStyle = AppTheme.typography(restartComposer).heading
            val titleColor = AppTheme.colors(restartComposer).palette.text
            // The title alone gets 40 top padding, which separates it from the screen top. The
            // text and button below only get the bottom gap.
            e7_2.c(
                title, ej.b_2.x(modifier, 0f, 40f, 0f, bottomSpacing, 5), titleColor, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, titleStyle, restartComposer, 48, 0, 32760
            )

            val text = sa.b_2.v(R.string.continue_as_guest_text, restartComposer)
            val textStyle = AppTheme.typography(restartComposer).body
            val textColor = AppTheme.colors(restartComposer).palette.text
            e7_2.c(
                text, ej.b_2.x(modifier, 0f, 0f, 0f, bottomSpacing, 7), textColor, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, textStyle, restartComposer, 48, 0, 32760
            )

            val buttonTitle = sa.b_2.v(R.string.continue_as_guest_button, restartComposer)
            // Loading is fixed to false, so the button never shows progress. Clicks go to
            // GuestCartExpiryAction for this fragment.
            InputQaraqDialogKt.InputQaraqDialog(
                StandardButtonState(
                    buttonTitle,
                    null,
                    true,
                    2,
                    isLoading = false,
                    onClick = GuestCartExpiryAction(fragment)
                ),
                p1_2.i(ej.b_2.x(modifier, 0f, 0f, 0f, bottomSpacing, 7)),
                restartComposer,
                48,
                0
            )

            // V() can return null, and then no restarter is registered. Otherwise ContentRestarter
            // keeps the same fragment and changed value, so this content can be recomposed on its
            // own.
            restartComposer.V()?.a(ContentRestarter(fragment, changed))
        }
    }
}
