/*
 * Springs the content of a cancelled drag back to its resting place using a medium-low stiffness
 * spring. While dragCancelled runs, position returns the content position that was passed in, and
 * packedOffset tracks the offset as it animates from start to zero. Before and after that,
 * position reads null.
 */
package app.reorderable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class SpringDragCancelledAnimation : DragCancelledAnimation {
    private val animatable = Animatable(Offset.Zero, Offset.VectorConverter)
    private val positionState: MutableState<ContentPosition?> = mutableStateOf(null)
    private val stiffness = Spring.StiffnessMediumLow

    override val position: ContentPosition?
        get() = positionState.value

    override val packedOffset get() = animatable.value.packedValue

    override suspend fun dragCancelled(position: ContentPosition, start: Offset) {
        //acquire
        positionState.value = position
        // Snapping first makes the spring start at the drop offset rather than where the last
        // animation stopped.
        animatable.snapTo(start)
        animatable.animateTo(Offset.Zero, spring(stiffness = stiffness, visibilityThreshold = Offset.VisibilityThreshold))
        //release
        positionState.value = null
    }
}
