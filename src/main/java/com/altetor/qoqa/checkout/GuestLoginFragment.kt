package com.altetor.qoqa.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import app.models.UserModel
import app.screens.BaseFragment
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R
import checkout.guestlogin.GuestCartExpiryAction
import checkout.guestlogin.GuestLoginFragmentArgs
import checkout.guestlogin.GuestLoginKoinScreen
import checkout.guestlogin.UserLoadedHandler
import checkout2.CheckoutViewModel
import androidx.navigation.NavArgsLazy as g_2
import org.joda.time.DateTime
import colors.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel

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
        this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Main application [UserModel] instance reference.
     */
    private val authRepository: UserModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserModel>()
    }

    /**
     * Main [AppPreferences] instance reference.
     */
    internal val sessionRepository: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppPreferences>()
    }

    /**
     * [CheckoutViewModel] instance reference, shared through the hosting activity's view model store.
     */
    internal val guestViewModel: CheckoutViewModel by activityViewModel()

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
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        lastWebsite = viewModel.websiteIdentifier
        // A missing or unparsable expiry is only logged and leaves lastLoginTime null, so fragment
        // creation still completes.
        try {
            lastLoginTime = DateTime.parse(viewModel.cartExpiredAt)
        } catch (error: Exception) {
            timber.log.Timber.e(error)
        }

        lastSource = viewModel.cartId

        // A null, empty or blank argument falls back to the stored last visited website. That
        // preference may itself be absent, which leaves lastWebsite null.
        if (lastWebsite.isNullOrBlank()) {
            lastWebsite = sessionRepository.preferences
                .getString("last_website_visited", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent { GuestLoginKoinScreen(this)() }
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        applyInsetsAndContent(view, false)

        authRepository.userLiveData.observe(
            viewLifecycleOwner,
            UserLoadedHandler(this)
        )
    }

    /**
     * Whether this fragment is fullscreen-only.
     *
     * @return True for fullscreen content or vice-versa.
     */
    override val isFullscreen: Boolean = false

    companion object {
        /**
         * Renders the guest checkout title, explanation text and continue button.
         */
        @androidx.compose.runtime.Composable
        fun Content(fragment: GuestLoginFragment) {
            // The same 24 gap goes below the title, the text and the button, keeping the spacing
            // between the three even.
            val bottomSpacing = 24f

            // The title alone gets 40 top padding, which separates it from the screen top. The
            // text and button below only get the bottom gap.
            Text(
                stringResource(R.string.continue_as_guest_title), Modifier.padding(top = 40.dp, bottom = bottomSpacing.dp),
                color = AppTheme.colors.text.primary, style = AppTheme.typography.heading
            )
            Text(
                stringResource(R.string.continue_as_guest_text), Modifier.padding(bottom = bottomSpacing.dp),
                color = AppTheme.colors.text.primary, style = AppTheme.typography.body
            )

            val buttonTitle = stringResource(R.string.continue_as_guest_button)
            // Loading is fixed to false, so the button never shows progress. Clicks go to
            // GuestCartExpiryAction for this fragment.
            InputQaraqDialog(
                StandardButtonState(
                    buttonTitle,
                    null,
                    true,
                    2,
                    loading = false,
                    onClick = GuestCartExpiryAction(fragment)
                ),
                Modifier.padding(bottom = bottomSpacing.dp).fillMaxWidth()
            )
        }
    }
}
