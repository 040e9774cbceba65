package com.altetor.qoqa.views.fragments

import app.ui.components.StateCardKt
import app.ui.components.StateCardState

/**
 * Wraps the newsletter list in a StateCard titled with the newsletters string. The card's action
 * is OrdersScreenAction.
 */
class NewsletterAlertsScreen(val newsletterFragment: NewsletterAlertsFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
            return
        }
        val fragment = newsletterFragment
        StateCardKt.StateCard(
            StateCardState(
                sa.b_2.v(ch.alpsoft.qoqa.ui.R.string.newsletters, composer),
                null,
                false,
                null,
                null,
                OrdersScreenAction(fragment),
                126
            ),
            null,
            androidx.activity.o_2.q(composer, -469894831, NewsletterAlertsContent(fragment)),
            composer,
            384,
            2
        )
    }
}
