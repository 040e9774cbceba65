/*
 * DisposableEffect body that returns a GalleryPageCallback built from the swipeable page state and
 * the gallery fragment. Compose calls that result's dispose when the effect leaves composition or
 * restarts.
 */
package app.screens

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class GalleryDisposableEffect(
    val count: SwipeableState<Int>,
    val fragment: com.altetor.qoqa.views.fragments.GalleryFragment,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Builds a new GalleryPageCallback from count and fragment each time it runs.
        return GalleryPageCallback(count, fragment)
    }
}
