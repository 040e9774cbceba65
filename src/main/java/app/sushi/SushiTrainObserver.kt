/*
 * Applies the first sushi train the view model emits to the offers fragment. It unregisters
 * itself, stores the sushis (an empty list for null), locates the start sushi among the fragment's
 * visible sushis, swaps the adapter's list through a diff, and then jumps the pager to the
 * computed position.
 */
package app.sushi

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.altetor.qoqa.sushitrain.SushiOffersFragment

internal class SushiTrainObserver(private val fragment: SushiOffersFragment) : Observer<SushiTrain?> {
    override fun onChanged(sushis: SushiTrain?) {
        // Removing itself first makes this run once per registration, so later emissions are
        // ignored.
        fragment.sushiTrainViewModel.viewModel.removeObserver(this)
        fragment.sushis = sushis ?: emptyList()
        // Without a start id the position is 0, and an id that is not among visibleSushis gives -1
        // from indexOfFirst.
        val startingPosition = fragment.sushiStartId?.let { sushiStartId ->
            fragment.visibleSushis.indexOfFirst { it.id == sushiStartId }
        } ?: 0
        // Start 200 rounds into the repeated list, on the selected sushi
        val startingItemPosition = (fragment.visibleSushis.size * 200 + startingPosition)
        fragment.pagerAdapter?.lastSize = startingItemPosition
        fragment.pagerAdapter?.also { adapter ->
            val newSushis = fragment.visibleSushis
            with(adapter) {
                // The diff is computed against the old contents before they are cleared, and it is
                // dispatched only after the list holds the new contents.
                val diff = DiffUtil.calculateDiff(SushiOffersFragment.OffersDiffCallback(this.sushis, newSushis))
                this.sushis.clear()
                this.sushis.addAll(newSushis)
                diff.dispatchUpdatesTo(this)
            }
        }
        // Passing false for smoothScroll jumps straight to the distant position instead of
        // animating through every page in between.
        fragment.binding.sushiPager.setCurrentItem(startingItemPosition, false)
    }
}
