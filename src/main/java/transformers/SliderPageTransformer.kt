package transformers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The offer header's media pager: pages cross-fade in place instead of sliding; the current page
 * is opaque and a page one position away is transparent.
 */
class SliderPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * page.width
        page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
    }
}
