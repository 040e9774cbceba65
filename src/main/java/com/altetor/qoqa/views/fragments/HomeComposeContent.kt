/*
 * Builds the home screen as a pull-to-refresh Box around a lazy list, fed by LiveData from the
 * fragment's view models and read with observeAsState on each recomposition. Remembered states for
 * header visibility, the selected universe, the scroll target and the scroll offset are created
 * here. The same objects are handed both to the list content and to the coroutines. Anchor
 * scrolling starts only once universes exist and a positive scroll offset is stored, and it shares
 * the list state and offset IntRef with the list.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.components.ShowDialog
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import colors.LocalAppTheme
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R

/**
 * Holds the fragment and its ComposeView so the same objects reach every child lambda built below.
 */
internal class HomeComposeContent(
    private val fragment: HomeFragment,
    private val view: ComposeView,
) :
    Lambda<Unit>(2), @Composable () -> Unit {
    /**
     * Opt-in is required because the pull-refresh APIs in material are marked experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // Runs on every recomposition with the hosting view, before any state is read.
        fragment.applyInsetsAndContent(view)
        val mosaicUiState = fragment.sushiViewModel.observer.observeAsState()
        // A null state counts as not refreshing, and the indicator below repeats the same check.
        val isRefreshing = mosaicUiState.value?.loading == true
        val refreshAction = HomeRefreshAction(fragment)
        val refreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = refreshAction,
        )
        // content() is called on the observed value, and its result is called again for
        // ShowDialog, so a null value or null result shows no dialog.
        val dialogContent = fragment.sushiViewModel.composableContent.observeAsState().value?.content()
        if (dialogContent != null) {
            ShowDialog(dialogContent())
        }
        Box(
            modifier = Modifier
                .background(LocalAppTheme.current.colors.background.primary)
                .fillMaxSize()
                .pullRefresh(refreshState),
        ) {
            Column {
                val mosaicDataList = mosaicUiState.value?.marketingCards ?: emptyList()

                val sushiTrainState = fragment.sushiTrainViewModel.viewModel.observeAsState()
                val sushiTrainStatus = rememberUpdatedState(stringResource(R.string.tab_sushi))

                // Still loading counts as content, so an empty list during a load is not treated
                // as empty.
                val hasContent = mosaicDataList.isNotEmpty() ||
                    sushiTrainState.value?.sushis?.isNotEmpty() == true ||
                    mosaicUiState.value?.loading == true

                val headerVisible = remember { mutableStateOf(true) }
                val surveyState = fragment.mainViewModel.stateMediator.observeAsState()
                val nestedScrollConnection = remember { SwipeToggleConnection(headerVisible) }
                val mosaicListState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()

                // Reassigned on every composition so the fragment's scroller always uses the
                // current scope and list state.
                fragment.listScroller = LaunchScrollCoroutine(coroutineScope, mosaicListState)

                val selectedUniverseIdState = remember { mutableStateOf<String?>(null) }
                val universeIdToScrollToState = remember { mutableStateOf<String?>(null) }
                // Keyed only on the remembered list state, so the selection coroutine starts once
                // and is not restarted when recomposition builds a new coroutine object.
                LaunchedEffect(
                    mosaicListState,
                    SearchSelectionCoroutine(mosaicListState, selectedUniverseIdState, universeIdToScrollToState),
                )

                val scrollOffsetState = remember { mutableStateOf(0) }
                // A fresh IntRef starting at 0 is made on each composition and shared by reference
                // with the anchor scroll and the list content.
                val itemOffset = Ref.IntRef()
                val anchorState = fragment.mainActivity.anchor

                val universes = mosaicUiState.value?.universes
                // For example, if universes are present but the stored offset is 0, nothing is
                // launched, so the anchor scroll waits until a positive offset is stored.
                if ((universes ?: emptyList()).isNotEmpty() && scrollOffsetState.value > 0) {
                    // Restarts when the anchor or the offset element changes, and the previous run
                    // is cancelled.
                    LaunchedEffect(
                        anchorState.value,
                        itemOffset.element,
                        ScrollToAnchorCoroutine(
                            anchorState,
                            mosaicUiState,
                            coroutineScope,
                            selectedUniverseIdState,
                            mosaicListState,
                            itemOffset,
                            scrollOffsetState,
                        ),
                    )
                }

                LazyColumn(
                    modifier = Modifier.nestedScroll(nestedScrollConnection).testTag("MosaicList"),
                    state = mosaicListState,
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    content = HomeLazyListContent(
                        itemOffset,
                        mosaicDataList,
                        mosaicUiState,
                        fragment,
                        headerVisible,
                        scrollOffsetState,
                        universeIdToScrollToState,
                        view,
                        coroutineScope,
                        mosaicListState,
                        selectedUniverseIdState,
                        sushiTrainState,
                        sushiTrainStatus,
                        hasContent,
                        surveyState,
                    ),
                )
            }

            // Declared after the Column so the Box draws it on top, centred at the top edge.
            PullRefreshIndicator(
                refreshing = mosaicUiState.value?.loading == true,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
