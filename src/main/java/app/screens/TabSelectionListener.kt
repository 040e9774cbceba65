package app.screens

import android.view.animation.AccelerateDecelerateInterpolator
import app.support2.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.altetor.qoqa.views.fragments.CommentsFragment

/**
 * Tab listener for CommentsFragment tab switching.
 *
 * When a tab is selected the indicator is shown:
 *   - tab 0: the indicator slides by its own width, firstTabView is shown and secondTabView hidden
 *   - tab 1: the indicator slides back to 0, the view model is notified,
 *     firstTabView is hidden and secondTabView shown
 * Animations last 280ms with an AccelerateDecelerateInterpolator.
 */
internal class TabSelectionListener(
    private val fragment: CommentsFragment,
) : TabLayout.d_2 {

    /**
     * Empty; only b changes the views.
     */
    override fun a() {
    }

    override fun b(tab: TabLayout.g_2?) {
        val binding = fragment.binding

        // Show underline view
        ViewUtils.show(binding.tabIndicator)

        // A null tab or an index other than 0 or 1 leaves the indicator shown but unmoved, and
        // neither view is toggled.
        when (tab?.d) {
            0 -> {
                // Slide the underline by its own width
                binding.tabIndicator.animate()
                    .translationX(binding.tabIndicator.width.toFloat())
                    .setDuration(280L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
                // The indicator width is read when the animation starts; before layout it is 0, so
                // the indicator does not move.
                ViewUtils.show(binding.firstTabView)
                ViewUtils.hide(binding.secondTabView)
            }
            1 -> {
                // Animate underline back to position 0
                binding.tabIndicator.animate()
                    .translationX(0f)
                    .setDuration(280L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
                // Only the second tab notifies the view model, and it does so before the views are
                // switched.
                fragment.viewModel.onSecondTabSelected()
                ViewUtils.hide(binding.firstTabView)
                ViewUtils.show(binding.secondTabView)
            }
        }
    }

    override fun c(tab: TabLayout.g_2?) {
    }
}
