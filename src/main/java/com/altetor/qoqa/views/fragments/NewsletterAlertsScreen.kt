/*
 * Shows the newsletter alerts inside a StateCard whose toolbar title is the newsletters string and
 * whose action is OrdersScreenAction for this fragment. The content builds and invokes a fresh
 * NewsletterAlertsContent on every call.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.StateCard
import app.ui.components.QaraqToolbarState

class NewsletterAlertsScreen(val newsletterFragment: NewsletterAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val fragment = newsletterFragment
        StateCard(
            QaraqToolbarState(
                stringResource(ch.alpsoft.qoqa.ui.R.string.newsletters),
                action = OrdersScreenAction(fragment),
            ),
        ) { NewsletterAlertsContent(fragment)() }
    }
}
