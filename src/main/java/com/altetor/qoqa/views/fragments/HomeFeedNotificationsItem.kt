/*
 * Lazy-list item for the home feed that shows the grouped notifications marketing card, followed
 * by a 48 dp gap. The card's state comes from fragment.notificationsCardState. Its two callbacks
 * are HomeNotificationsCardClickAction and HomeFeedRefreshAction; the second dismisses the card
 * through the notifications repository and pushes new home content.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import widgets.ImageButtonState
import app.posts.MarketingCardState

class HomeFeedNotificationsItem(
    private val fragment: HomeFragment
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            // The 16 dp horizontal padding applies only to the card; the trailing spacer sits
            // outside the box.
            val boxModifier = Modifier.padding(horizontal = 16.dp)
            Box(boxModifier) {
            MarketingCardState.render(
                ImageButtonState(
                    stringResource(R.string.marketing_card_grouped_notifications_title),
                    stringResource(R.string.marketing_card_grouped_notifications_body),
                    1,
                    R.drawable.fishing_otter,
                    0.5f,
                    fragment.notificationsCardState,
                    HomeNotificationsCardClickAction(fragment),
                    HomeFeedRefreshAction(fragment)
                )
            )
            }
            Spacer(Modifier.height(48.dp))
    }
}
