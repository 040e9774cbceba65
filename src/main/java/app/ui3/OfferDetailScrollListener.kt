/*
 * Slides the offer detail toolbar down by its own height when the list scrolls down, and back to
 * zero with an overshoot when it scrolls up.
 */
package app.ui3

import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.altetor.qoqa.views.view.OfferDetailView

import kotlin.jvm.internal.Ref

private class OfferDetailScrollListener(
    private val toolbarVisible: Ref.BooleanRef,
    private val view: OfferDetailView,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The shared flag lets each direction animate once, further scrolls the same way do
        // nothing until the direction flips, and a dy of 0 triggers neither branch.
        if (dy > 0 && toolbarVisible.element) {
            toolbarVisible.element = false
            view.binding.toolbar
                .animate()
                ?.translationY(view.binding.toolbar.height.toFloat())
                ?.setInterpolator(AnticipateInterpolator())
                ?.start()
        } else if (dy < 0 && !toolbarVisible.element) {
            toolbarVisible.element = true
            view.binding.toolbar
                .animate()
                ?.translationY(0f)
                ?.setInterpolator(OvershootInterpolator())
                ?.start()
        }
    }
}
