/*
 * Calls CustomizationSettings.showControls again with the captured controller and flag when this
 * composable scope is re-run. The int argument passed in is ignored.
 */
package app.ui4

import androidx.compose.runtime.Composer
import app.selection.SelectionController
import kotlin.jvm.internal.Lambda

class ComposableUpdateLambda(
    val controller: SelectionController,
    val enabled: Boolean,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // changed or 1 sets the lowest bit of the captured flags before passing them on.
        CustomizationSettings.showControls(controller, enabled, composer, changed or 1)
    }
}
