/*
 * Lazy-list item content: for each index, the fragment renders the card at that position, followed
 * by a 32dp spacer. An index outside cards makes the list lookup throw.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.altetor.api.json.MarketingCard

class MarketingCardsContent(
    val cards: List<MarketingCard>,
    val fragment: com.altetor.qoqa.views.fragments.HomeFragment,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        fragment.renderMarketingCard(this.cards[index])
        Spacer(Modifier.height(32.dp))
    }
}
