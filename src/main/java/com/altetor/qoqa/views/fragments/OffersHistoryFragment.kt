/*
 * Shows a paged history of past offers inside a Compose view that a fragment hosts, with a filters
 * sheet that takes the place of the list while it is open. OffersList collects the view model's
 * paged offers, load state and applied query. When any filter is applied, it pins a row of
 * removable chips for that query above the results. FiltersSheet edits a local copy of the applied
 * query through the search field, the website chips and the year field, then hands that copy to
 * the validate and reset actions. The showFilters flag is the only switch between the two screens.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.models.AppPreferences
import org.koin.android.ext.android.get
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.OffersHistory
import components.AppButton as ActionButton
import components.RemovableChipState as ButtonActionListState
import components.FilterChipState as ChipState
import app.ui.components.CloseButton
import components.SelectField as FieldSection
import components.SelectFieldState as FilterState
import app.ui.components.ImageAndTextCard
import app.ui.components.ImageAndTextCardState
import components.SearchField as SearchFieldContent
import components.SearchFieldState as SearchTextFieldState
import components.ButtonState as StandardButtonState
import media.MediaUrlsHelper as ImageUrlResolver
import lists.rememberPagingListState
import app.models.OfferHistoryDataSource
import app.screens.BaseFragment
import screens.CloseFiltersAction
import app.screens.OfferDetailNavigationAction
import app.screens.OffersHistoryRemoveItemAction
import screens.RemoveSearchTextAction
import screens.RemoveYearAction
import screens.ResetFiltersAction
import app.screens.SearchQueryUpdater2
import screens.ValidateFiltersAction
import screens.YearFilterAction
import colors.AppTheme
import app.viewmodel2.OfferHistoryQuery
import app.viewmodel2.OffersHistoryViewModel
import widgets.RemovableChipsRow as ChipStatesSection
import widgets.FilterChipsRow as FiltersBar
import widgets.FilterChipsRowState as FiltersBarState

class OffersHistoryFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created lazily on first access, which happens during
     * composition. Every composable here reads its flows, and the actions receive the fragment
     * itself.
     */
    val filterViewModel: OffersHistoryViewModel by viewModels()

    /** Whether the filters sheet is open (kept here, so it stays open while the view is composed anew). */
    var showFilters by mutableStateOf(false)

    /**
     * Runs at construction, before any view exists, so tracking fires once per fragment instance,
     * including an instance the system recreates.
     */
    init {
        trackScreen("historic", "historic", "other", "all")
    }

    /**
     * The whole view is Compose. The theme label is looked up through Koin from AppPreferences
     * each time the content composes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(get<AppPreferences>().themePreference.label) { OffersList() }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun OffersList() {
        val offers = filterViewModel.offers.collectAsLazyPagingItems()
        // This is called before the early return below, so it runs in both branches.
        val listState = rememberPagingListState(offers)
        // Each collectAsState here recomposes the list whenever the view model emits a new paging,
        // loading or query value.
        val loadingState = filterViewModel.loadingState.collectAsState()
        val queryState = filterViewModel.query.collectAsState()
        val query = queryState.value
        // True when no search text, website, month or year filter is applied
        val noFilters = query != null &&
            query.text.isNullOrBlank() &&
            query.websites.isEmpty() &&
            query.month == null &&
            query.year == null
        // The filters sheet (search text, shops, period) takes the place of the list while it is open.
        if (showFilters) {
            // Returning early skips the LazyColumn entirely. The list is composed again when
            // onClose sets showFilters back to false.
            FiltersSheet(onClose = { showFilters = false })
            return
        }

        LazyColumn(
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                // Tapping it only flips showFilters to true. The sheet then replaces the list on
                // the next composition.
                ActionButton(
                    StandardButtonState(stringResource(R.string.filters_title), null, true, 3, false) { showFilters = true },
                    Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                )
            }
            // A null query makes noFilters false, so the sticky header is still added.
            // ActiveFilters then renders an empty chip row for it.
            if (!noFilters) {
                // stickyHeader is experimental foundation API, which is why OffersList opts in.
                // The header stays pinned while the offers scroll under it.
                stickyHeader { ActiveFilters(queryState.value) }
                item { Spacer(Modifier.height(8.dp)) }
            } else {
                item { Spacer(Modifier.height(16.dp)) }
            }
            // Offers appear only in the DONE state. Any other state shows a single spinner item
            // instead of the paged items.
            if (loadingState.value == OfferHistoryDataSource.LoadState.DONE) {
                // A finished load with no results adds only a spacer, and no message is shown.
                if (offers.itemCount == 0) {
                    item { Spacer(Modifier.height(16.dp)) }
                } else {
                    // Reading each paged item lets Paging load further pages as the list scrolls.
                    // Null entries are placeholders and render nothing.
                    items(offers) { offer ->
                        if (offer != null) {
                            OfferItem(offer)
                        }
                    }
                }
            } else {
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            // Leaves 80dp of empty space after the last entry.
            item { Spacer(Modifier.height(80.dp)) }
        }
    }

    /**
     * Writes only to the passed state and never to the view model. Websites are stored as (name,
     * identifier) pairs and matched by identifier. For example, with [("A","a")], tapping the "a"
     * chip empties the list, while tapping an unselected site "B"/"b" gives [("A","a"),("B","b")].
     * A website with a null identifier or name still gets a chip, but tapping it changes nothing.
     */
    @Composable
    fun WebsiteFilters(query: MutableState<OfferHistoryQuery>) {
        val websites = filterViewModel.websites.collectAsState()
        // Selected exactly when no website is chosen. Tapping it clears the website list.
        val allChip = ChipState(
            stringResource(R.string.filters_all),
            query.value.websites.isEmpty(),
            { query.value = query.value.copy(websites = emptyList()) }
        )
        val websiteChips = websites.value?.map { website ->
            val selected = query.value.websites.any { it.second == website.identifier }
            // The click uses the value of selected captured at composition to decide between
            // removing and appending.
            ChipState(website.name ?: "", selected) {
                val identifier = website.identifier
                if (identifier != null) {
                    val name = website.name
                    if (name != null) {
                        if (selected) {
                            query.value = query.value.copy(
                                websites = query.value.websites.filter { it.second != identifier }
                            )
                        } else {
                            query.value = query.value.copy(
                                websites = query.value.websites + Pair(name, identifier)
                            )
                        }
                    }
                }
            }
        }
        // The "all" chip always comes last. If the websites state is null, it is the only chip.
        FiltersBar(
            FiltersBarState((websiteChips ?: emptyList()) + listOf(allChip)),
            Modifier.padding(vertical = 12.dp)
        )
    }

    @Composable
    private fun FiltersSheet(onClose: () -> Unit) {
        val queryState = filterViewModel.query.collectAsState()
        val loadingState = filterViewModel.loadingState.collectAsState()
        val websitesState = filterViewModel.websites.collectAsState()
        // Edited copy of the query, recreated whenever the applied query changes
        val editedQuery = remember(queryState.value) {
            // A null applied query starts the sheet from a default OfferHistoryQuery(). Because
            // remember is keyed on the applied query, a change to that query while the sheet is
            // open replaces the edited copy and discards unsaved edits.
            mutableStateOf(queryState.value ?: OfferHistoryQuery())
        }

        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // Keyed on onClose, so the same action object is reused until a different callback
                // arrives.
                CloseButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = remember(onClose) { CloseFiltersAction(onClose) }
                )
            }
            Text(
                text = stringResource(R.string.filters_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.heading
            )
            Spacer(Modifier.height(16.dp))
            // The updater is remembered per editedQuery state object, so a new one is made when
            // the edited copy is recreated.
            SearchFieldContent(
                SearchTextFieldState(
                    editedQuery.value.text,
                    Modifier.padding(horizontal = 16.dp),
                    remember(editedQuery) { SearchQueryUpdater2(editedQuery) }
                )
            )
            Spacer(Modifier.height(12.dp))
            WebsiteFilters(editedQuery)
            Spacer(Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // A null year label falls back to the year filter placeholder string.
                val yearLabel = editedQuery.value.yearLabel()
                FieldSection(
                    FilterState(
                        yearLabel ?: stringResource(R.string.account_purchase_year_filters),
                        null,
                        onClick = YearFilterAction(this@OffersHistoryFragment, editedQuery, websitesState)
                    )
                )
            }
            Spacer(Modifier.height(24.dp))
            // The button shows loading while the view model's load state is LOADING. The action
            // gets the edited copy, the fragment and onClose.
            ActionButton(
                StandardButtonState(
                    stringResource(R.string.filters_validate),
                    null,
                    true,
                    2,
                    loading = loadingState.value == OfferHistoryDataSource.LoadState.LOADING,
                    onClick = ValidateFiltersAction(editedQuery, this@OffersHistoryFragment, onClose)
                ),
                Modifier.padding(horizontal = 16.dp).fillMaxWidth()
            )
            Spacer(Modifier.height(24.dp))
            // The button is never shown as loading. It gets the same three inputs as the validate
            // action.
            ActionButton(
                StandardButtonState(
                    stringResource(R.string.filter_reset),
                    null,
                    true,
                    3,
                    loading = false,
                    onClick = ResetFiltersAction(editedQuery, this@OffersHistoryFragment, onClose)
                ),
                Modifier.padding(horizontal = 16.dp).fillMaxWidth()
            )
            Spacer(Modifier.height(80.dp))
        }
    }

    /**
     * Chips come in a fixed order: one per website first, then the search text, then the year. A
     * null text or year label is dropped by filterNotNull. Each removal action receives the
     * fragment and the query exactly as it was at composition.
     */
    @Composable
    private fun ActiveFilters(query: OfferHistoryQuery?) {
        val websiteChips = query?.let { currentQuery ->
            currentQuery.websites.map { website ->
                ButtonActionListState(website.first, OffersHistoryRemoveItemAction(this, currentQuery, website))
            }
        } ?: emptyList()
        val textChip = query?.let { currentQuery ->
            currentQuery.text?.let { ButtonActionListState(it, RemoveSearchTextAction(this, currentQuery)) }
        }
        val yearChip = query?.let { currentQuery ->
            currentQuery.yearLabel()?.let { ButtonActionListState(it, RemoveYearAction(this, currentQuery)) }
        }
        ChipStatesSection(
            (websiteChips + listOf(textChip, yearChip)).filterNotNull(),
            Modifier.padding(vertical = 16.dp)
        )
    }

    @Composable
    private fun OfferItem(offer: OffersHistory.Offer) {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // A missing title shows as an empty string.
            val title = offer.title ?: ""
            val subtitle = offer.subtitle
            val websiteName = offer.websiteName
            val startAt = offer.startAt
            // Joins the website name and the start date, formatted with the "d MMMM y" pattern,
            // with a middle dot between them.
            val info = "$websiteName \u00b7 ${startAt?.toString("d MMMM y")}"
            // A new resolver is created on each composition and called with a null second
            // argument. Offers without image URLs get an empty string.
            val imageUrl = offer.imageUrls?.let { ImageUrlResolver().resolve(it, null) } ?: ""
            // The card's action receives the offer and the fragment, and it handles opening the
            // offer's detail.
            ImageAndTextCard(
                ImageAndTextCardState(
                    imageUrl,
                    info,
                    title,
                    subtitle,
                    OfferDetailNavigationAction(offer, this@OffersHistoryFragment)
                )
            )
        }
    }
}
