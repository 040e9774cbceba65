/*
 * Composable item content for a lazy list that draws a bar of universe anchors. It keeps only
 * universes with a non-blank name and builds one anchor for each. The selected anchor is the one
 * whose id equals selectedUniverseId. Each anchor's click lambda is handed the shared list state,
 * the coroutine scope, the eventHandler ref, both selection holders and the fragment. The bar's
 * measured height is written into selectedIndex, which those same lambdas also receive.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import ch.altetor.api.json.Universe
import app.ui.components.AnchorState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.posts.AnchorsBar
import app.posts.AnchorsBarState

class UniverseStickyHeaderContent(@JvmField val universes: List<Universe>, @JvmField val selectedIndex: MutableState<Int>, @JvmField val selectedUniverseId: MutableState<String?>, @JvmField val composeView: ComposeView, @JvmField val coroutineScope: CoroutineScope, @JvmField val listState: LazyListState, @JvmField val eventHandler: Ref.IntRef, @JvmField val selectedCategory: MutableState<String?>, @JvmField val fragment: HomeFragment) : Lambda<Unit>(3), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p0: LazyItemScope) {
        run {
            // Only universes with a visible name get an anchor
            val list = universes.filter { universe ->
                val name = universe.name
                // Null, empty and whitespace-only names are all dropped.
                name != null && !name.isBlank()
            }
            // index counts positions in the filtered list. For universes [A, unnamed, C], C gets
            // index 1, not 2.
            val anchorsBarState = AnchorsBarState(
                anchors = list.mapIndexed { index, universe ->
                    AnchorState(
                        emoji = universe.emoji ?: "\ud83e\udda6",
                        title = universe.name ?: "",
                        isSelected = universe.id == selectedUniverseId.value,
                        onClick = UniverseClickLambda(
                            composeView,
                            coroutineScope,
                            universe,
                            listState,
                            eventHandler,
                            index,
                            selectedCategory,
                            selectedIndex,
                            fragment
                        )
                    )
                },
                onSettingsClick = OpenWebsitesLambda(fragment)
            )


            val rememberedValue = selectedIndex
            // A new size callback is built only when selectedIndex changes. Otherwise the stored
            // instance is reused. It keeps the bar's height, the offset that anchor scrolls leave
            // above a universe.
            val composerR = remember(rememberedValue) { { size: IntSize -> rememberedValue.value = size.height } }

            // onSizeChanged calls the callback after the first layout and again whenever the bar's
            // size changes, so selectedIndex holds the latest height.
            AnchorsBar(
                anchorsBarState,
                Modifier.onSizeChanged(
                    composerR
                )
            )
        }
    }

}
