/*
 * Builds the home screen's lazy list in a fixed order: sticky header, optional universe anchors
 * header, top spacer, sushi train, marketing cards, onboarding, notification warning, one item per
 * universe, optional survey and a closing footer. Each item gets a stable key so Compose can match
 * items across recompositions. While emitting, invoke adds to a shared IntRef for every non-header
 * item placed before the universes, and it never resets that counter.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import ch.altetor.api.json.MarketingCard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.sushi.SushiTrain
import app.screens.ComposeLambdas
import app.screens.HomeUniverseItems
import app.screens.MarketingCardsContent
import app.viewmodel2.SurveyViewModel
import app.viewmodel2.UniversesViewModel

/**
 * Opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
class HomeLazyListContent(mutableIntegerState1: Ref.IntRef, list: List<MarketingCard>, composeState1: State<UniversesViewModel.State?>, homeFragment1: HomeFragment, mutableBooleanState1: MutableState<Boolean>, mutableIntegerState2: MutableState<Int>, mutableTextState1: MutableState<String?>, composeView: ComposeView, coroutineScope: CoroutineScope, lazyListState: LazyListState, mutableTextState2: MutableState<String?>, composeState2: State<SushiTrain?>, composeState3: State<String>, mIsLoggedIn: Boolean, composeState4: State<SurveyViewModel.SurveyState?>) : Function1<LazyListScope, Unit> {
    val mCoroutineScope: CoroutineScope = coroutineScope
    val anchorsIndex: MutableState<Int> = mutableIntegerState2
    val anchorsTitle: MutableState<String?> = mutableTextState1
    val composeView: ComposeView = composeView
    val fragment: HomeFragment = homeFragment1
    val homeState: State<UniversesViewModel.State?> = composeState1
    val isLoggedIn: Boolean = mIsLoggedIn
    /**
     * This is the same IntRef object that UniverseStickyHeaderContent receives, so increments made
     * here are visible there.
     */
    val itemCounter: Ref.IntRef = mutableIntegerState1
    val lazyListState: LazyListState = lazyListState
    val marketingCards: List<MarketingCard> = list
    val selectedTab: MutableState<String?> = mutableTextState2
    val showHeader: MutableState<Boolean> = mutableBooleanState1
    val sushiTrainSelection: State<String> = composeState3
    val sushiTrainState: State<SushiTrain?> = composeState2
    val surveyState: State<SurveyViewModel.SurveyState?> = composeState4

    override fun invoke(lazyListScope: LazyListScope) {
        // The header flag stays out of the key, else a change would create a new header item instead
        // of reusing the old one. A null state gives the key "headernull".
        lazyListScope.stickyHeader("header" + (homeState.value?.let { "" } ?: "null")) { HomeStickyHeaderContent(fragment, showHeader, homeState).invoke(this) }
        val anchors = homeState.value?.universes ?: emptyList()
        // A null state or an empty universe list leaves out the anchors header.
        if (anchors.isNotEmpty())
        {
            lazyListScope.stickyHeader("Anchors") { UniverseStickyHeaderContent(anchors, anchorsIndex, anchorsTitle, composeView, mCoroutineScope, lazyListState, itemCounter, selectedTab, fragment).invoke(this) }
        }
        // Counts the top spacer; e.g. with sushis, 3 marketing cards and no onboarding or warning
        // item, the counter gains 1 + 1 + 3 = 5.
        itemCounter.element++
        lazyListScope.item("topSpacer", content = ComposeLambdas.dividerContent)
        val sushiTrain = sushiTrainState.value
        // isNullOrEmpty is true for a null train or a null list, so this item needs at least one
        // sushi; a null id gives the key sushiTrain#null.
        if (!sushiTrain?.sushis.isNullOrEmpty())
        {
            itemCounter.element++
            lazyListScope.item("sushiTrain#" + sushiTrainState.value?.id, content = { HomeItemContent(fragment, sushiTrainState, sushiTrainSelection).invoke(this) })
        }
        if (marketingCards.isNotEmpty())
        {
            itemCounter.element += marketingCards.size
            // Item keys come from MarketingCardKeyMapper and must be unique within the list, as
            // Compose lazy lists require.
            lazyListScope.items(marketingCards.size, { MarketingCardKeyMapper.INSTANCE(marketingCards[it]) }, itemContent = { MarketingCardsContent(marketingCards, fragment)(this, it) })
        }
        if (homeState.value?.loading == true)
        {
            // Onboarding shows only while loading and with no sushis to display.
            if (sushiTrainState.value?.sushis.isNullOrEmpty())
            {
                itemCounter.element++
                lazyListScope.item("onboarding", content = { HomeItemContent2(fragment).invoke(this) })
            }
        }
        if (homeState.value?.showNotificationWarning == true)
        {
            // The warning item shows only when the state asks for it and there are neither sushis
            // nor marketing cards.
            if (sushiTrainState.value?.sushis.isNullOrEmpty() && marketingCards.isEmpty())
            {
                itemCounter.element++
                lazyListScope.item("grouped_notifications", content = { HomeFeedNotificationsItem(fragment).invoke(this) })
            }
        }
        val universes = homeState.value?.universes ?: emptyList()
        // Universe items are not added to itemCounter. Each universe is its own key, which the
        // scroll tracking reads back (SearchSelectionCoroutine).
        lazyListScope.items(universes.size, { universes[it] }, itemContent = { HomeUniverseItems(universes, fragment, isLoggedIn)(this, it) })
        val survey = surveyState.value?.currentSurvey
        // The survey item is not counted, because it follows the universes.
        if (survey != null)
        {
            lazyListScope.item("survey", content = { SurveyItemContent(survey, fragment).invoke(this) })
        }
        // Exactly one closing item is emitted: the notifications footer when it is visible,
        // otherwise the loading footer, which a null state also gets.
        if (homeState.value?.notificationsFooterVisible == true)
        {
            lazyListScope.item("notificationFooter", content = { HomeFragmentItem(fragment).invoke(this) })
        }
        else
        {
            lazyListScope.item("footer", content = ComposeLambdas.loadingContent)
        }
    }
}
