/*
 * Displays the orders of one campaign in a Compose UI hosted by this fragment. The view model is
 * obtained from the parent fragment, so the campaign this fragment loads is shared with it.
 * onCreate starts loading by the campaign id from the navigation arguments, onCreateView returns a
 * ComposeView whose content comes from CampaignOrdersContent4, and OrdersContent renders a user's
 * orders as a spaced lazy list.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import ch.altetor.api.json.CampaignUser
import app.screens.BaseFragment
import app.screens.CampaignOrdersContent4
import app.screens.CampaignOrdersFragmentArgs
import app.screens.campaignOrdersItems
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel2.CampaignViewModel

/**
 * Fragment displaying a list of orders associated to a campaign.
 */
class CampaignOrdersFragment : BaseFragment() {

    /**
     * Associated ViewModel, shared with the parent fragment
     */
    internal val viewModel: CampaignViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Arguments of the screen
     */
    internal val navArgs by navArgs<CampaignOrdersFragmentArgs>()

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading here runs once per fragment instance rather than on every view recreation;
        // reading navArgs fails if the fragment was started without arguments.
        viewModel.loadCampaign(navArgs.campaignId)
    }

    /**
     * Lists the orders of the given campaign user, spaced by 8dp.
     */
    @Composable
    internal fun OrdersContent(user: CampaignUser) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The qualified this is required because inside the LazyColumn lambda plain this is
            // the LazyListScope, not the fragment.
            campaignOrdersItems(user, this@CampaignOrdersFragment)
        }
    }

    /**
     * onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is detached, which cannot happen while the view is
        // being created.
        return ComposeView(requireContext()).also { view ->
            view.setContent {
                // The value returned by CampaignOrdersContent4 is invoked immediately, inside the
                // composition.
                CampaignOrdersContent4(this@CampaignOrdersFragment, view)()
            }
        }
    }
}
