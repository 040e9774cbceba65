/*
 * Hosts a Compose screen backed by the activity-scoped CampaignViewModel: onCreate loads the
 * campaign named by the navigation argument, and onCreateView builds a ComposeView running
 * CampaignAddressesScreen while routing the view model's commands to
 * CampaignAddressesEventHandler.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import app.screens.BaseFragment
import app.screens.CampaignAddressesScreen
import app.screens.CampaignAddressesEventHandler
import app.screens.CampaignAddressesFragmentArgs
import app.viewmodel2.CampaignViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * CampaignAddressesFragment screen.
 */
class CampaignAddressesFragment : BaseFragment() {
    private val navArgs: CampaignAddressesFragmentArgs by navArgs()
    val viewModel: CampaignViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadCampaign(navArgs.campaignId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                CampaignAddressesScreen(this@CampaignAddressesFragment, this)()
            }
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not leave an extra handler attached.
        viewModel.commands.observe(viewLifecycleOwner, CampaignAddressesEventHandler(this))

        return composeView
    }
}
