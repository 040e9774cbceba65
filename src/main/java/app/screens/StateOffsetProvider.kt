/*
 * Offset lambda that places content at the swipeable state's current vertical offset, rounded to
 * whole pixels, with no horizontal shift.
 */
package app.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
class StateOffsetProvider(private val swipeableState: SwipeableState<Int>): (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // For example, an offset of 12.6 gives IntOffset(0, 13).
        return IntOffset(0, swipeableState.offset.value.roundToInt())
    }
}
