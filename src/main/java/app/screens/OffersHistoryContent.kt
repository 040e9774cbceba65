/*
 * Composable content for the offers history screen. It renders the fragment's SearchBar unless c
 * masked with 11 equals 2 and m.r() holds.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import d2.g_2

public class OffersHistoryContent(private val fragment: OffersHistoryFragment) : (g_2, Int) -> Unit {
    public override operator fun invoke(m: g_2, c: Int): Unit {
        if ((c and 11) == 2 && m.r()) {
            m.v()
        } else {
            fragment.SearchBar(m, 8)
        }
    }
}
