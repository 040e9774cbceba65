package app.screens

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import com.altetor.qoqa.views.fragments.GalleryFragment

/**
 * Dispose callback for the image gallery.
 * When the observed value is 1, dismisses the GalleryFragment.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
internal class GalleryPageCallback(
    private val pager: SwipeableState<Int>,
    private val fragment: GalleryFragment,
) : DisposableEffectResult {

    override fun dispose() {
        // the current value must be a Number, or a ClassCastException is thrown; a non-integer value
        // is truncated by toInt.
        val page = (pager.currentValue as Number).toInt()
        if (page == 1) {
            fragment.dismiss()
        }
    }
}
