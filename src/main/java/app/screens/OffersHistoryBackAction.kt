/*
 * Returns whatever z3_2.n(fragment).o() yields for the offers history fragment, typed as Any?.
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.OffersHistoryFragment

class OffersHistoryBackAction(private val fragment: OffersHistoryFragment) : () -> Any? {
    override fun invoke(): Any? {
        return z3_2.n(fragment).o()
    }
}
