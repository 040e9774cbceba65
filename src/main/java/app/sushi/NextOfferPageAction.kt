/*
 * Moves the fragment's sushi pager one page forward from its current item and animates the scroll.
 */
package app.sushi

import com.altetor.qoqa.sushitrain.SushiOffersFragment

internal class NextOfferPageAction(private val fragment: SushiOffersFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.sushiPager.setCurrentItem(fragment.binding.sushiPager.currentItem + 1, true)
    }
}
