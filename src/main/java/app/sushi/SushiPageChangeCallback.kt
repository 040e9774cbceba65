/*
 * Pager callback that, when a page is selected, finds the sushi at that position through the
 * fragment's adapter and records its id as both the fragment's start id and the view model's
 * selected id.
 */
package app.sushi

import androidx.viewpager2.widget.ViewPager2
import ch.altetor.api.json.Sushi
import com.altetor.qoqa.sushitrain.SushiOffersFragment

internal class SushiPageChangeCallback(private val fragment: SushiOffersFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fun getPaginatedSushiAt(position: Int) = fragment.pagerAdapter?.getSushiAt(position)
        fun getSushiAt(position: Int): Sushi? = getPaginatedSushiAt(position)

        // With no adapter or no sushi at the position, both fields are set to null.
        val newSushi = getSushiAt(position)
        fragment.sushiStartId = newSushi?.id
        fragment.sushiTrainViewModel.selectedSushiId.value = newSushi?.id
    }
}
