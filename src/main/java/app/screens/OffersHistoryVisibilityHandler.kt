/*
 * Makes the bottom bar of the fragment's MainActivity visible when the value is Hidden, and
 * returns true in every case.
 */
package app.screens

import app.support.v3_2
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.OffersHistoryFragment

class OffersHistoryVisibilityHandler(val fragment: OffersHistoryFragment) : (v3_2) -> Boolean {
    override fun invoke(it: v3_2): Boolean {
            if (it == v3_2.Hidden) {
                val activity = fragment.q()
                (activity as MainActivity).setBottomBarVisible(true)
            }
            return true
        }
}
