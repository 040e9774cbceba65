package app.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.AnalyticsTracker
import app.models.AppPreferences
import app.ui.components.MessageKind
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Universe
import com.altetor.qoqa.views.fragments.OrderShopsFragment
import app.viewmodel2.UniverseListViewModel
import org.burnoutcrew.reorderable.ReorderableItem
import org.koin.androidx.compose.koinViewModel
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable

/**
 * The shops (universes) in their saved order, framed by the global message and a spacer: dragging
 * one moves it and stores the new order (UniverseReorderAction), which home reads back.
 */
@Composable
fun OrderShopsContent(
    fragment: OrderShopsFragment,
    preferences: AppPreferences,
    analytics: AnalyticsTracker,
) {
    val universes = remember { mutableStateOf(emptyList<Universe>()) }
    // The fragment's own view model (same store and key as its `by viewModel()`).
    val viewModel = koinViewModel<UniverseListViewModel>(viewModelStoreOwner = fragment)
    val loaded = viewModel.universes.observeAsState().value
    // Each list the view model sends (the stored shops in their saved order, then the fetched
    // ones) replaces the shown one; the moves in between change only this state.
    DisposableEffect(loaded) {
        universes.value = loaded.orEmpty()
        onDispose { }
    }
    val state = rememberReorderableLazyListState(
        onMove = UniverseReorderAction(universes, preferences, analytics),
        canDragOver = UniverseDragEnabledPredicate(universes),
    )
    LazyColumn(
        state = state.listState,
        modifier = Modifier.padding(horizontal = 16.dp).reorderable(state),
        content = UniverseListBuilder(universes, state),
    )
}

/** One shop of the list, draggable by its grabber or after a long press. */
@Composable
fun LazyItemScope.UniverseItemsContent(universe: Universe, state: ReorderableLazyListState) {
    ReorderableItem(state, key = universe.id ?: universe) { isDragging ->
        ReorderableUniverseItem(universe, state).Content(isDragging)
    }
}

/** The global shop message above the list, 40dp above and 32dp below it. */
@Composable
fun UniverseListHeader() {
    Spacer(Modifier.height(40.dp))
    WarningMessage(WarningMessageState(stringResource(R.string.order_shops_global_message), MessageKind.GLOBAL))
    Spacer(Modifier.height(32.dp))
}

/** Room below the last shop: 72dp, the header's 40dp plus 32dp. */
@Composable
fun UniverseListFooter() {
    Spacer(Modifier.height(72.dp))
}
