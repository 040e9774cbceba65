package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ToggleSpacerItem(
    private val visibilityState: State<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Skips only when the change bits report no change and skipping is allowed.
        if ((p3 and 0x51) != 16 || !composer.skipping) {
            // A visible state gives a 24 dp gap, and anything else gives a 40 dp gap.
            if (visibilityState.value == true) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                Spacer(modifier = Modifier.height(40.dp))
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
