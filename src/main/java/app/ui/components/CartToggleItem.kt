/*
 * Wraps a Material Checkbox that reads and reports its checked value through the given state. The
 * box and tick use the theme's foreground and background colours. It also turns off the minimum
 * touch-target padding for this checkbox only.
 */
package app.ui.components

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import colors.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CartToggleItem(
    state: QaraqCheckboxState,
    modifier: Modifier = Modifier
) {

    // No extra touch target padding around the checkbox
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {

        // Checked and unchecked boxes share the foreground colour. The tick uses the background
        // colour, so it contrasts with the filled box.
        val colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.base.foreground,
            uncheckedColor = AppTheme.colors.base.foreground,
            checkmarkColor = AppTheme.colors.base.background,
        )

        // Taps go straight to the state's onCheckChange. The displayed value changes only when the
        // caller updates isChecked.
        Checkbox(
            checked = state.isChecked,
            onCheckedChange = state.onCheckChange,
            modifier = modifier,
            colors = colors
        )
    }
}
