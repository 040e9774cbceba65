/*
 * Draws one universe row in a reorderable list with a drag handle and an animated lift shadow. The
 * universe supplies the title and emoji, and the shared list state drives both drag gestures.
 */
package app.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.ui.components.DraggableItemState
import app.ui.components.Grabber
import ch.altetor.api.json.Universe
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

class ReorderableUniverseItem(
    private val universe: Universe,
    private val state: ReorderableLazyListState,
) {
    @Composable
    fun Content(
        isDragging: Boolean,
    ) {
            // While dragging, the target elevation is 16, and it returns to 0 when released.
            val elevation = if (isDragging) 16f else 0.0f

            // The Dp value animates between targets instead of jumping, so the shadow grows and
            // fades smoothly.
            val dpAnimation = animateDpAsState(elevation.dp, label = "DpAnimation")

            // A missing emoji falls back to a fixed one, and a missing name to an empty title.
            val emoji: String = universe.emoji ?: "\ud83e\udda6"
            val universeName: String = universe.name ?: ""
            val universeItem: DraggableItemState = DraggableItemState(
                title = universeName,
                emoji = emoji,
            )

            // Both gesture chains start from this bare modifier, so they stay independent.
            val modifier = Modifier

            // The long-press reorder detection and the shadow stay on one chain.
            val dragModifier = modifier.detectReorderAfterLongPress(state)
            val shadowModifier = dragModifier.shadow(dpAnimation.value)
            // This chain starts reordering without a long press and carries no shadow.
            val grabModifier = modifier.detectReorder(state)
            Grabber(
                universeItem,
                grabModifier,
                shadowModifier,
            )
    }
}
