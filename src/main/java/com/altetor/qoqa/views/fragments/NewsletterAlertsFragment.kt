/*
 * Shows the newsletter alerts screen and requires a logged-in user to stay on it. On the first
 * resume while logged out, onResume opens the login destination and sets syncRequested. If the
 * fragment resumes again while still logged out, it feeds a cancelled result into
 * onActivityResult, which pops this screen off the back stack. A successful result for request
 * code 1 clears the flag instead.
 */
package com.altetor.qoqa.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.action.ActionLogin
import colors.ProvideTheme
import app.models.AppPreferences
import app.models.UserModel
import app.payment.RequestMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.get
import app.screens.BaseFragment
import app.support2.ViewUtils
import app.viewmodel2.NewsletterAlertsViewModel

class NewsletterAlertsFragment : BaseFragment() {

    init {
        trackScreen("myAccount - newsletter", "myAccount", "account", "all")
    }

    /**
     * This flag stops login from opening twice in a row; false means login has not been offered
     * since the last successful result.
     */
    private var syncRequested = false

    val userState: UserModel by inject()

    val viewModel: NewsletterAlertsViewModel by viewModels()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if ((resultCode == Activity.RESULT_OK)) {
                    // Clearing the flag lets a later resume while still logged out offer login
                    // again.
                    syncRequested = false
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val preferences = get<AppPreferences>()
            ProvideTheme(preferences.themePreference.label) {
                NewsletterAlertsScreen(this)()
            }
        }

        applyInsetsAndContent(composeView, false)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        if (!userState.isLoggedIn()) {
            if (!syncRequested) {
                syncRequested = true
                RequestMapper.navigateSafely(findNavController(), ActionLogin(null, null, null, true, true))
            } else {
                // The call is posted rather than made directly, so the pop runs after onResume has
                // returned. Example: the first resume while logged out sets the flag and opens
                // login; backing out of login resumes here with the flag set, so the screen is
                // popped.
                ViewUtils.mainHandler().post {
                    onActivityResult(1, Activity.RESULT_CANCELED, null)
                }
            }
        }
    }


    companion object {
        const val NO_FLAGS = 0
    }

}
