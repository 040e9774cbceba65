package app.screens

import androidx.compose.ui.platform.z_2
import app.ui.components.DraggableItemState
import app.ui.components.Grabber
import ch.altetor.api.json.Universe
import kotlin.jvm.internal.Lambda

class ReorderableUniverseItem(
    private val universe: Universe,
    private val state: qx.j_2,
) : Lambda(4), Function4<s1.l_2, Boolean, d2.g_2, Int, Unit> {
    override fun invoke(
        ReorderableItem: s1.l_2,
        isDragging: Boolean,
        composer: d2.g_2,
        changed: Int,
    ) {
        var dirty = changed

        // When changed carries no state for isDragging, compare it now: 32 marks it changed, 16
        // unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.c(isDragging)) 32 else 16)
        }
        // skip when the inputs are unchanged and the composer allows skipping
        if ((dirty and 0x2d1) != 144 || !composer.r()) {
            // A dragged item rises to 16 and settles back to 0, animated as a Dp value.
            val elevation = if (isDragging) 16f else 0.0f

            composer.e(-1407150062)
            val dpAnimation = o1.f_2.c(
                e4.d_2(elevation),
                o1.o1_2.c_4,
                o1.f_2.b,
                null,
                "DpAnimation",
                null,
                composer,
                0,
                8,
            )
            composer.F()

            // The fallback emoji and empty name keep the item renderable when the universe lacks
            // either.
            val emoji: String = universe.emoji ?: "\ud83e\udda6"
            val universeName: String = universe.name ?: ""
            val universeItem: DraggableItemState = DraggableItemState(
                name = universeName,
                emoji = emoji,
            )

            val modifier = p2.h_2.a_2.D

            // Drag and grab handling use separate modifiers. The shadow wraps only the drag one,
            // so only that path gets the animated elevation.
            val dragModifier = f3.g0_2.b(
                modifier,
                Unit,
                qx.b_2(null, state),
            )
            modifier.g0(dragModifier)
            val shadowModifier = z_2.C(
                dragModifier,
                (dpAnimation.value as e4.d_2).D,
                null,
                30,
            )
            val grabModifier = f3.g0_2.b(
                modifier,
                Unit,
                qx.a_2(null, state),
            )
            modifier.g0(grabModifier)
            Grabber(
                universeItem,
                grabModifier,
                shadowModifier,
                composer,
                0,
                0,
            )
        } else {
            composer.v()
        }
    }
}
