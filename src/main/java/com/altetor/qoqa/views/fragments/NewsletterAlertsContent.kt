/*
 * Lists newsletter alerts grouped by kind in a scrolling column with 16.dp side padding, driven by
 * the view model's cartItems LiveData observed as state. Each qualifying kind gets an optional
 * name heading, one switch row per enabled topic that has an id, and a 40.dp gap after the group.
 * Tapping a row runs NewsletterSubscriptionToggle for that topic and fragment.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppTheme
import app.ui.components.StatusBannerKt
import app.ui.components.SwitchSelectorState

class NewsletterAlertsContent(val newsletterFragment: NewsletterAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val fragment = newsletterFragment
        // Until the LiveData holds a value, this state is null, so the list below is empty and the
        // column stays blank.
        val topicKindsState = fragment.viewModel.cartItems.observeAsState()
        val f1 = 16f
        Column(Modifier.fillMaxSize().padding(start = f1.dp, end = f1.dp).verticalScroll(rememberScrollState())) {
        // Only kinds that contain at least one newsletter-enabled topic are shown
        val list = topicKindsState.value
            ?.filter { item -> item.pushTopics.orEmpty().any { topic -> topic.newsletterEnabled == true } }
            .orEmpty()
        for (item in list) {
          Column {
            val name = item.name
            // A kind without a name still lists its topics.
            if (name != null) {
                Text(
                    name,
                    Modifier.padding(bottom = f1.dp),
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.subtitle,
                )
            }
            // newsletterEnabled null is dropped just like false, using the same test as the kind
            // filter above.
            for (topic in item.pushTopics.orEmpty().filter { topic -> topic.newsletterEnabled == true }) {
                // Topics without an id are skipped. A kind whose enabled topics all lack ids still
                // shows its heading and 40.dp gap but no rows.
                val alertId = topic.id ?: continue
                val title = topic.title ?: ""
                val imageUrl = topic.pictogramUrl
                val emoji = topic.onboardingEmoji
                // A missing title is shown as an empty string, and a null newsletterSubscribed
                // counts as not subscribed.
                val subscribed = topic.newsletterSubscribed == true
                StatusBannerKt(
                    SwitchSelectorState(
                        alertId,
                        subscribed,
                        title,
                        emoji = emoji,
                        pictogramUrl = imageUrl,
                        onClick = NewsletterSubscriptionToggle(topic, fragment),
                    )
                )
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(40.dp))
          }
        }
        }
    }

}
