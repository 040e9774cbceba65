/*
 * Composes a vertical gap whose height depends on a visibility state.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ToggleSpacerItem(
    private val visibilityState: State<Boolean?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Only true gives 24 dp; false and null both give the taller 40 dp gap.
            if (visibilityState.value == true) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                Spacer(modifier = Modifier.height(40.dp))
            }
    }
}
