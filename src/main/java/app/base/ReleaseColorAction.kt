/*
 * Function object that sets the status bar to its color with dark icons.
 */
package app.base

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class ReleaseColorAction(
    val scope: SystemUiController,
    val color: Color
) : (() -> Unit) {
    override fun invoke() {
        scope.setStatusBarColor(color, darkIcons = true)
    }
}
