/*
 * Draws the other screen as a StateCard whose toolbar title is the other_title string, with
 * OtherContent for this fragment passed as the card's content.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment
import d2.g_2
import app.ui.components.StateCard
import app.ui.components.QaraqToolbarState
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.functions.Function2

class OtherFragmentContent2(
    private val fragment: OtherFragment
) : Function2<g_2, Int, Unit> {

    override fun invoke(composer: g_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.r() is true, only composer.v() runs
        // and nothing is drawn.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            StateCard.render(
                QaraqToolbarState(
                    title = sa.b_2.v(R.string.other_title, composer)
                ),
                null,
                androidx.activity.o_2.q(composer, 1511343841, OtherContent(fragment)),
                composer,
                384,
                2
            )
        }
    }
}
