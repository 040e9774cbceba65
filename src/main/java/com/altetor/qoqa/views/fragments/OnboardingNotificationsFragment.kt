/*
 * Hosts the onboarding notifications screen in Compose and wires its view model to the fragment.
 * Commands go to an OnboardingNotificationsAction observer, and each permission request triggers
 * the activity's notification permission prompt.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.OnboardingNotificationsAction
import app.screens.OnboardingNotificationsComposable
import app.viewmodel2.SelectableListViewModel

class OnboardingNotificationsFragment : BaseFragment() {

    internal val viewModel: SelectableListViewModel by viewModel()

    override val isFullscreen: Boolean get() {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered afresh each time onCreateView builds a new view.
        this.viewModel.commands.observe(viewLifecycleOwner, Observer(OnboardingNotificationsAction(this@OnboardingNotificationsFragment)))
        this.viewModel.permissionRequests.observe(viewLifecycleOwner) { mainActivity.requestNotificationPermission() }
        val composeView = ComposeView(requireContext())
        applyInsetsAndContent(composeView, false)
        composeView.setContent { OnboardingNotificationsComposable(this@OnboardingNotificationsFragment)() }
        return composeView
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
