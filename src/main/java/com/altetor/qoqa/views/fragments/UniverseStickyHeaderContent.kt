package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import ch.altetor.api.json.Universe
import app.ui.components.AnchorState
import kotlin.jvm.internal.Lambda
import app.posts.AnchorsBarKt
import app.posts.AnchorsBarState

class UniverseStickyHeaderContent(@JvmField val universes: List<Universe>, @JvmField val selectedIndex: d2.k1<Int>, @JvmField val selectedUniverseId: d2.k1<String>, @JvmField val composeView: ComposeView, @JvmField val coroutineScope: dw.e0_2, @JvmField val listState: t1.r0_2, @JvmField val eventHandler: mt.x_2, @JvmField val selectedCategory: d2.k1<String>, @JvmField val fragment: HomeFragment) : Lambda<Unit>(3), Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(p0: t1.g_2, p1: d2.g_2, p2: Int) {
        val composer: d2.g_2 = p1
        val `$changed`: Int = p2
        // Bypassed only when the masked bits equal 16 and composer.r() is true: p2 = 16 qualifies,
        // 17 or 80 does not.
        if ((`$changed` and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            // Only universes with a visible name get an anchor
            val list = universes.filter { universe ->
                val name = universe.name
                // Null, empty and whitespace-only names are all dropped, so the index given to
                // UniverseClickLambda counts filtered entries, not positions in universes.
                name != null && !name.isBlank()
            }
            // The emoji falls back to a fixed character when a universe has none.
            val anchorsBarState = AnchorsBarState(
                anchors = list.mapIndexed { index, universe ->
                    AnchorState(
                        emoji = universe.emoji ?: "\ud83e\udda6",
                        label = universe.name ?: "",
                        selected = universe.id == selectedUniverseId.value,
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
                popBack = OpenWebsitesLambda(fragment)
            )

            val modifier = p2.h_2.a_2.D

            composer.e(1157296644)
            val rememberedValue = selectedIndex
            val hasInvalidations: Boolean = composer.H(rememberedValue)
            var composerR: Any? = composer.f()
            // A new SetFalseLambda is built only when selectedIndex reports a change or the slot
            // holds the d2.g_2.a_2.a marker. Otherwise the stored instance is reused.
            if (hasInvalidations || composerR == d2.g_2.a_2.a) {
                composerR = SetFalseLambda(rememberedValue)
                composer.A(composerR)
            }
            composer.F()

            AnchorsBarKt.AnchorsBar(
                anchorsBarState,
                ah.m2_2.s(
                    modifier,
                    composerR as Function1<Any?, Unit>
                ),
                composer,
                8,
                0
            )
        }
    }

}
