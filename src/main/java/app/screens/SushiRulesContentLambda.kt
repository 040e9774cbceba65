/*
 * Two-argument content function that forwards the captured fragment, title and state to the
 * fragment's LottieAnimation, along with the composer it receives.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SushiRulesFragment
import d2.a3_2
import d2.g_2

class SushiRulesContentLambda(val fragment: SushiRulesFragment,
                                          val title: String,
                                          val state: a3_2<Boolean>,
                                          val changedFlags: Int
) : Function2<g_2, Int, Unit> {
    override fun invoke(composer: g_2, flags: Int) {
        // The lowest bit is forced on whatever changedFlags holds, so 0 becomes 1 and 6 becomes 7.
        val changed = changedFlags or 1
        SushiRulesFragment.LottieAnimation(fragment, title, state, composer, changed)
    }
}
