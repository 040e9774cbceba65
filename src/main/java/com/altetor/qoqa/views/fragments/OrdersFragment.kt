/*
 * Shows the account's purchases as a Compose screen inside a fragment, with a full-screen sheet
 * for editing a filter by website, search text and year. The filter LiveData in OrdersViewModel is
 * the shared state. The list's chip row and the filter sheet observe it. Chip removals, the
 * sheet's validate and reset buttons, and a resume with the fromCancel argument all write to it.
 * onResume sends a logged-out user to the login and closes the screen if they return still logged
 * out. Tapping a purchase card opens a campaign screen or an order screen, depending on the
 * purchase kind.
 */
package com.altetor.qoqa.views.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Purchase
import ch.altetor.api.json.Website
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import components.AppButton
import components.ButtonState
import app.ui.components.CloseButton
import components.FilterChipState
import components.OrderCard
import components.OrderCardState
import components.RemovableChipState
import components.SearchField
import components.SearchFieldState
import components.SelectField
import components.SelectFieldState
import data.Resource
import app.models.UserModel
import java.util.TreeSet
import logging.Logger
import app.action.ActionLogin
import models.PurchaseEntry
import app.models.AppPreferences
import navigation.navigateSafe
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.OrdersFragmentArgs
import app.screens.ActionOrdersFragmentToCampaignFragment
import app.screens.OrdersToOrderAction
import colors.AppTheme
import app.support2.WebsiteComparator
import viewmodels.OrdersFilter
import viewmodels.OrdersViewModel
import widgets.FilterChipsRow
import widgets.FilterChipsRowState
import widgets.RemovableChipsRow

class OrdersFragment : BaseFragment() {

    enum class HeaderState { ORDER_PENDING, CAMPAIGN_PENDING, ORDERS_DONE, NONE }

    private val sessionManager: UserModel by inject()

    internal val viewModel: OrdersViewModel by viewModel()

    private val sortedWebsites: TreeSet<Website> = sortedSetOf<Website>(WebsiteComparator())

    private val args: OrdersFragmentArgs by navArgs()

    internal var selectedId: Int? = null

    /**
     * Set on the first resume that has fromCancel true, so the filter reset in onResume happens
     * only once per fragment instance.
     */
    private var cancelResetDone = false

    /** True once this screen has opened the login: a return from it still logged out closes the screen. */
    private var loginRequested = false

    init {
        // Runs in the constructor, so it fires once per fragment instance rather than on each view
        // creation or resume.
        trackScreen("myAccount - orders", "myAccount", "account", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is composed in code; no layout is inflated, and the inflater and container
        // are not used.
        val view = ComposeView(requireContext())
        view.setContent {
          // AppPreferences is fetched from Koin inside the content, and its theme label picks the
          // AppTheme for everything below.
          AppTheme(get<AppPreferences>().themePreference.label) {
            val filter by viewModel.filter.observeAsState()
            val purchases by viewModel.purchases.observeAsState()
            // Held with remember, so the sheet stays open across recompositions but starts closed
            // again whenever this view is recreated.
            var showFilters by remember { mutableStateOf(false) }
            // When open, the sheet replaces the list entirely instead of drawing over it.
            if (showFilters) {
                FiltersSheet(onDismiss = { showFilters = false })
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        AppButton(
                            ButtonState(
                                text = stringResource(R.string.filters_title),
                                icon = null,
                                enabled = true,
                                style = 3,
                                loading = false,
                                onClick = { showFilters = true },
                            ),
                            Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        )
                    }
                    // Before the filter LiveData has a value, filter is null and the chip row gets
                    // an empty list.
                    item { ChipStatesSection(filter) }
                    // A null purchases value, as before the first load, is treated like an empty
                    // list, so the empty-state block shows until entries arrive.
                    val entries = purchases.orEmpty()
                    if (entries.isEmpty()) {
                        item { EmptyOrders() }
                    } else {
                        items(entries) { PurchaseItem(it) }
                    }
                }
            }
        }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Trace: the first resume while logged out sets loginRequested and opens the login. The
        // resume on returning still logged out pops this screen. loginRequested is never cleared.
        // So once the login has been opened, any later resume while logged out closes the screen
        // instead of opening the login again.
        if (!sessionManager.isLoggedIn()) {
            // Back from the login without logging in: the screen needs an account, so it closes.
            if (loginRequested) {
                findNavController().popBackStack()
                return
            }
            loginRequested = true
            // There is no return after this call, so the fromCancel reset below still runs on this
            // same resume.
            findNavController().navigateSafe(ActionLogin(null, null, null, true, true))
        }

        // Arguments may ask for the filter to be reset to its default
        if (args.fromCancel) {
            // The navigation arguments never change for this fragment, so while fromCancel is
            // true, only the first resume resets the filter, not the returns from an order's detail
            // screen.
            if (cancelResetDone) return
            cancelResetDone = true
            // Writing the LiveData directly updates the chip row, and any other observer of the
            // view model's filter.
            viewModel.filter.value = viewModel.defaultFilter
        }
    }

    /**
     * Edits a local copy of the filter and writes it to the view model only from the validate or
     * reset buttons, which then call onDismiss to close the sheet. The close button only calls
     * onDismiss, so any edits in progress are dropped.
     */
    @Composable
    private fun FiltersSheet(onDismiss: () -> Unit) {
        val currentFilter by viewModel.filter.observeAsState()
        // Only used to show the validate button's loading state while the status is LOADING.
        val status by viewModel.status.observeAsState()
        // Working copy of the filter, applied only on validation
        val filter = remember(currentFilter) { mutableStateOf(currentFilter ?: OrdersFilter()) }
        // Because the working copy is remembered with currentFilter as its key, a change to the
        // view model's filter while the sheet is open replaces the copy and discards the local
        // edits.
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .navigationBarsPadding()
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                CloseButton(
                    Modifier.align(Alignment.CenterEnd),
                    onClick = remember(onDismiss) { { onDismiss() } },
                )
            }
            Text(
                text = stringResource(R.string.filters_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            Spacer(Modifier.height(16.dp))
            // The change callback is keyed on the working-copy state object, which is replaced
            // when currentFilter changes, so it always writes to the current copy.
            SearchField(
                SearchFieldState(
                    filter.value.query,
                    Modifier.padding(horizontal = 16.dp),
                    remember(filter) {
                        { value: String -> filter.value = filter.value.copy(query = value) }
                    },
                )
            )
            Spacer(Modifier.height(12.dp))
            FiltersBarSection(filter)
            Spacer(Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // With no year chosen, the field shows a placeholder string instead of a value.
                SelectField(
                    SelectFieldState(
                        text = filter.value.year ?: stringResource(R.string.account_purchase_year_filters),
                        label = null,
                        onClick = {
                            val years = viewModel.years.value.orEmpty()
                            AlertDialog.Builder(requireContext())
                                .setItems(years.toTypedArray<CharSequence>()) { _, which ->
                                    filter.value = filter.value.copy(year = years[which])
                                }
                                .show()
                            Unit
                        },
                    )
                )
            }
            Spacer(Modifier.height(24.dp))
            AppButton(
                ButtonState(
                    text = stringResource(R.string.filters_validate),
                    icon = null,
                    enabled = true,
                    style = 2,
                    loading = status == Resource.Status.LOADING,
                    onClick = {
                        viewModel.filter.value = filter.value
                        onDismiss()
                    },
                ),
                Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            )
            Spacer(Modifier.height(24.dp))
            AppButton(
                ButtonState(
                    text = stringResource(R.string.filter_reset),
                    icon = null,
                    enabled = true,
                    style = 3,
                    loading = false,
                    onClick = {
                        filter.value = viewModel.defaultFilter
                        viewModel.filter.value = viewModel.defaultFilter
                        onDismiss()
                    },
                ),
                Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            )
            Spacer(Modifier.height(80.dp))
        }
    }

    /**
     * Builds one removable chip per selected website, plus one for the query and one for the year
     * when present. Each removal copies the filter snapshot passed in and writes it back. Example:
     * websites [("Shop","s")], query "bag", no year gives two chips. Tapping "bag" writes the same
     * filter with query null, and the recomposed row shows only "Shop".
     */
    @Composable
    private fun ChipStatesSection(filter: OrdersFilter?) {
        // A website entry is a pair: first is the label shown on the chip, second is the
        // identifier, matching the name-to-identifier pairs added in FiltersBarSection.
        val websiteChips = filter?.websites?.map { website ->
            RemovableChipState(website.first) {
                viewModel.filter.value = filter.copy(websites = filter.websites - website)
            }
        } ?: emptyList()
        val searchChip = filter?.query?.let {
            RemovableChipState(it) { viewModel.filter.value = filter.copy(query = null) }
        }
        val yearChip = filter?.year?.let {
            RemovableChipState(it) { viewModel.filter.value = filter.copy(year = null) }
        }
        RemovableChipsRow(
            (websiteChips + listOfNotNull(searchChip, yearChip)).distinct(),
            Modifier.padding(vertical = 16.dp),
        )
    }

    @Composable
    fun EmptyOrders() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation is loaded from the app's assets; Int.MAX_VALUE iterations keep it
            // looping while the empty state is shown.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/noorders.json"))
            LottieAnimation(composition, iterations = Int.MAX_VALUE)
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.empty_orders_message),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )
            Spacer(Modifier.height(12.dp))
            AppButton(
                ButtonState(
                    text = stringResource(R.string.empty_orders_button),
                    icon = null,
                    enabled = true,
                    style = 2,
                    loading = false,
                    onClick = {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_bottombar_mosaic))
                    },
                ),
                Modifier.fillMaxWidth(),
            )
        }
    }

    @Composable
    fun PurchaseItem(purchase: PurchaseEntry) {
        // Maps the server's icon key to a card icon. An unknown key is logged as an error and
        // shown with the in-preparation icon, so the card still renders.
        val icon = when (purchase.stateIcon) {
            "package-post_office_pickup" -> OrderCardState.Icon.PACKAGE_POST_OFFICE_PICKUP
            "package-in_preparation" -> OrderCardState.Icon.PACKAGE_IN_PREPARATION
            "package-unclaimed" -> OrderCardState.Icon.PACKAGE_UNCLAIMED
            "package-delivered" -> OrderCardState.Icon.PACKAGE_DELIVERED
            "heart" -> OrderCardState.Icon.HEART
            "package-shipped" -> OrderCardState.Icon.PACKAGE_SHIPPED
            "purchase-option" -> OrderCardState.Icon.PURCHASE_OPTION
            else -> {
                Logger.error("State icon '${purchase.stateIcon}' not handled!")
                OrderCardState.Icon.PACKAGE_IN_PREPARATION
            }
        }
        // Missing titles and subtitles become empty strings. The card's variant number is 2 for
        // campaign purchases and 1 for every other kind.
        OrderCard(
            OrderCardState(
                purchase.id,
                purchase.title ?: "",
                purchase.subtitle ?: "",
                purchase.imageUrl,
                purchase.dateText,
                icon,
                purchase.statusText,
                if (purchase.kind == Purchase.Kind.Campaign) 2 else 1,
                {
                    // If offerId is null, a tap does nothing for either kind.
                    val offerId = purchase.offerId
                    if (purchase.kind == Purchase.Kind.Campaign) {
                        if (offerId != null) {
                            // Campaign purchases open the campaign screen with only the offer id.
                            findNavController().navigateSafe(ActionOrdersFragmentToCampaignFragment(offerId, false, null))
                        }
                    } else {
                        if (offerId != null) {
                            // Other purchases open the order screen. The offer id is passed twice,
                            // along with the purchase id, its title and its date as text, or null
                            // when there is no date.
                            findNavController().navigateSafe(
                                OrdersToOrderAction(
                                    offerId,
                                    false,
                                    false,
                                    false,
                                    null,
                                    purchase.id,
                                    null,
                                    null,
                                    purchase.title,
                                    purchase.offerId,
                                    null,
                                    purchase.date?.toString(),
                                )
                            )
                        }
                    }
                },
            ),
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }

    @Composable
    fun HeaderSection(
        headerState: HeaderState,
        topPadding: Dp,
    ) {
        val headerText = when (headerState) {
            HeaderState.ORDER_PENDING -> stringResource(R.string.orders_header_in_progress)
            HeaderState.CAMPAIGN_PENDING -> stringResource(R.string.orders_header_campaigns_in_progress)
            HeaderState.ORDERS_DONE -> stringResource(R.string.orders_header_completed)
            HeaderState.NONE -> null
        }
        if (headerText != null) {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 12.dp)
            ) {
                Text(
                    text = headerText,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title,
                )
            }
        }
    }

    /**
     * Draws chips that edit the sheet's working copy, not the view model's filter. Only websites
     * whose id appears in websiteIds are listed, converted with toWebsite() and sorted with
     * WebsiteComparator. Until both LiveData values exist, only the "all" chip is shown.
     */
    @Composable
    fun FiltersBarSection(filter: MutableState<OrdersFilter>) {
        val websiteIds by viewModel.websiteIds.observeAsState()
        val websiteEntries by viewModel.websites.observeAsState()
        val websites = websiteEntries?.filter {
            // The comparison with true makes a null websiteIds list exclude every entry.
            websiteIds?.contains(it.id) == true
        }?.map { it.toWebsite() }?.sortedWith(WebsiteComparator())

        // Selected only when no website is chosen. Tapping it clears the website list, which
        // selects this chip again.
        val allWebsites = FilterChipState(
            stringResource(R.string.filters_all),
            filter.value.websites.isEmpty(),
            remember(filter) { { filter.value = filter.value.copy(websites = emptyList()) } },
        )
        val websiteChips = websites?.map { website ->
            val selected = filter.value.websites.any { it.second == website.identifier }
            FilterChipState(website.name ?: "", selected) {
                val identifier = website.identifier
                // A website with no identifier or no name renders a chip whose tap does nothing.
                if (identifier != null) {
                    val name = website.name
                    if (name != null) {
                        // Example: with the working list [("Shop","s")], tapping the selected
                        // "Shop" chip filters out every pair with identifier "s", leaving [], and
                        // the "all" chip becomes selected. Tapping it again appends ("Shop","s").
                        if (selected) {
                            filter.value = filter.value.copy(
                                websites = filter.value.websites.filter { it.second != identifier }
                            )
                        } else {
                            filter.value = filter.value.copy(
                                websites = filter.value.websites + (name to identifier)
                            )
                        }
                    }
                }
            }
        }
        // The "all" chip is placed after the website chips, at the end of the row.
        FilterChipsRow(
            FilterChipsRowState(websiteChips.orEmpty() + listOf(allWebsites)),
            Modifier.padding(vertical = 12.dp),
        )
    }
}
