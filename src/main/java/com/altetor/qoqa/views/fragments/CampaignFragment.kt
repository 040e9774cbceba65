/*
 * Shows one campaign for the current user from the activity-scoped CampaignViewModel, which it
 * shares with the addresses screen. The campaign is loaded in onCreate and again in every
 * onResume, and the view model's commands go to CampaignStateLambda for the view's lifetime.
 * renderCampaign turns a CampaignUser into a scrolling column of image, name, orders entry,
 * message, address section, timeline and support link. A one-shot flag from the chooseAddress
 * argument can open the address screen on its own the first time the address prompt is composed.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.screens.BaseFragment
import app.screens.CampaignAddressesDirections
import app.screens.CampaignStateLambda
import app.screens.CampaignFragmentArgs
import app.screens.CampaignOrdersActionArgs
import app.screens.CampaignScreen
import app.ui.components.ButtonActionListState
import app.ui.components.FieldSection
import app.ui.components.InputField
import app.ui.components.InputQaraqDialog
import app.ui.components.ListItemState
import app.ui.components.StandardButtonState
import app.ui3.TimelineSection
import app.ui3.TimelineState
import app.widgets.IconKind
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CampaignUser
import app.viewmodel2.CampaignViewModel
import coil.compose.AsyncImage
import utils.navigateSafe
import extensions.renderAddress
import media.MediaUrlsHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import colors.appColors
import colors.appTypography

/**
 * CampaignFragment screen.
 */
class CampaignFragment : BaseFragment() {
    private val navArgs: CampaignFragmentArgs by navArgs()
    internal val viewModel: CampaignViewModel by activityViewModel()
    /**
     * Copied from the chooseAddress argument in onCreate and cleared the first time the address
     * prompt is composed, so the automatic jump to the address list fires at most once for this
     * fragment instance.
     */
    private var navigateToAddresses = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadCampaign(navArgs.campaignId)
        navigateToAddresses = navArgs.chooseAddress
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                CampaignScreen(fragment = this@CampaignFragment, view = this)
            }
        }

        viewModel.commands.observe(viewLifecycleOwner, CampaignStateLambda(this))

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Repeats the load from onCreate each time the fragment comes back to the foreground, for
        // example on returning from the orders or addresses screen, so the view model is asked for
        // fresh campaign data.
        viewModel.loadCampaign(navArgs.campaignId)
    }

    /**
     * Reads fragment resources and its NavController directly, so it may only be composed while
     * the fragment is attached and shown inside a navigation host.
     */
    @Composable
    fun renderCampaign(
        campaignUser: CampaignUser
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 40.dp)
        ) {
            // The box is 1.75 times wider than tall, e.g. 350dp wide gives 200dp high, and Crop
            // fills it fully by trimming whatever part of the image does not fit that shape.
            AsyncImage(
                model = campaignUser.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.75f)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                Text(
                    text = campaignUser.name ?: "",
                    color = appColors().content.primary,
                    style = appTypography().headlineBold,
                    modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
                )
                // The order count both chooses the plural form and fills the text, so a null
                // orders list shows the zero form with the number 0 and also passes 0 to the
                // orders screen.
                FieldSection(
                    state = ButtonActionListState(
                        drawable = R.drawable.order_active,
                        title = resources.getQuantityString(
                            R.plurals.campaign_orders_count,
                            campaignUser.orders?.size ?: 0,
                            (campaignUser.orders?.size ?: 0).toString()
                        ),
                        subtitle = stringResource(R.string.campaign_show_orders),
                        onClick = {
                            findNavController().navigateSafe(
                                CampaignOrdersActionArgs(navArgs.campaignId, campaignUser.orders?.size ?: 0)
                            )
                        },
                    )
                )
                // Only shown when the campaign carries a message.
                campaignUser.message?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 24.dp),
                        color = appColors().content.primary,
                        style = appTypography().body
                    )
                }
                // The prompt appears only when no address is set and the state is exactly
                // "collecting". Otherwise the chosen address is shown if there is one, and with no
                // address in any other state this section shows nothing.
                if (campaignUser.address == null && campaignUser.state == "collecting") {
                    campaignUser.description?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 24.dp),
                            color = appColors().content.primary,
                            style = appTypography().body
                        )
                    }
                    InputQaraqDialog(
                        state = StandardButtonState(
                            text = campaignUser.actionDetails,
                            null,
                            true,
                            2,
                            loading = false,
                            onClick = {
                                findNavController().navigateSafe(CampaignAddressesDirections(navArgs.campaignId))
                            }
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 24.dp)
                    )
                    // Opens the address choice once when the screen was started for it
                    if (navigateToAddresses) {
                        // The flag must be cleared before navigating because this code runs on
                        // every recomposition; left set, each recomposition would push the address
                        // screen again.
                        navigateToAddresses = false
                        findNavController().navigateSafe(CampaignAddressesDirections(navArgs.campaignId))
                    }
                } else campaignUser.address?.let { address ->
                    Text(
                        text = stringResource(R.string.campaign_title_address),
                        color = appColors().content.primary,
                        style = appTypography().body,
                        modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
                    )
                    // renderAddress yields a value that splits into a title and a body text, which
                    // fill the read-only list item.
                    address.renderAddress().let { (title, text) ->
                        InputField(
                            state = ListItemState(
                                title = title,
                                text = text,
                                null,
                                false,
                                actionIcon = IconKind.PENCIL,
                                selected = false,
                                selectable = false,
                                dismissable = false,
                                onAction = {},
                                onDismiss = {},
                                onSelect = {}
                            )
                        )
                    }
                }
                // Heading for the timeline below, shown in every state.
                Text(text = stringResource(R.string.campaign_state_title),
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    color = appColors().content.primary,
                    style = appTypography().subtitle
                )
                // A null timeline yields null title, image and events. Each event's active is true
                // only when the source value is exactly true, so null counts as inactive. isLast
                // marks the final entry: with 3 events, index 2 gives 2 + 1 == 3.
                TimelineSection(
                    TimelineState(
                        title = campaignUser.timeline?.title,
                        imageUrl = campaignUser.timeline?.imageUrls?.let { MediaUrlsHelper().resolve(it, null) },
                        events = campaignUser.timeline?.events
                            ?.mapIndexed { index, it ->
                                TimelineState.Events(
                                    description = it.description,
                                    iconSvg = it.iconSvg,
                                    name = it.text,
                                    date = it.date,
                                    active = it.active == true,
                                    isLast = index + 1 == campaignUser.timeline?.events?.size,
                                    null,
                                    null
                                )
                            }
                    )
                )
                Spacer(Modifier.height(24.dp))
                // Opens the support screen through a fixed action id rather than generated
                // directions.
                FieldSection(
                    state = ButtonActionListState(
                        title = stringResource(R.string.other_contact_and_support),
                        drawable = R.drawable.bubbles,
                        onClick = { findNavController().navigate(R.id.action_campaignFragment_to_supportFragment) }
                    )
                )
            }
        }
    }
}
