/*
 * Item content for one push-topic group: an optional title, then a switch row and an 8dp gap for
 * each enabled topic, then a 48dp gap. Each row's state comes from that topic's fields. Clicking a
 * row goes to a PushTopicToggleAction built with that topic and the fragment.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.altetor.api.json.PushTopicKind
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.ui.components.StatusBannerKt
import app.ui.components.SwitchSelectorState
import colors.AppTheme

class PushTopicsContent(
    val topics: List<PushTopicKind>,
    val fragment: AccountAlertsFragment,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // The index must lie within topics, or the list lookup throws.
        val topic = this.topics[index]
        val title = topic.name
        val modifier = Modifier

        // A group whose name is null gets no title; its rows and gaps are still drawn.
        if (title != null) {
            val titleModifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            val textColor = AppTheme.colors.text.secondary
            val typography = AppTheme.typography

            Text(
                title,
                titleModifier,
                textColor,
                style = typography.label,
            )
        }

        // A null topic list counts as empty. Only entries whose pushEnabled is exactly true are
        // kept, so a null or false value hides the entry.
        val activePushTopics = topic.pushTopics.orEmpty().filter { it.pushEnabled == true }
        for (pushTopic in activePushTopics) {
            // An enabled entry with a null id draws no row but still adds its 8dp spacer.
            if (pushTopic.id != null) {
                val spaceName = pushTopic.title.orEmpty()
                // The local names differ from what they hold. maxLength carries content and
                // becomes the subtitle, emoji carries pictogramUrl and becomes the pictogram, and
                // iconName carries onboardingEmoji and becomes the emoji.
                val maxLength = pushTopic.content
                val emoji = pushTopic.pictogramUrl
                val iconName = pushTopic.onboardingEmoji
                // A null subscription value counts as unchecked.
                val isChecked = pushTopic.pushSubscribed == true
                val topicId = pushTopic.id.orEmpty()

                StatusBannerKt(
                    SwitchSelectorState(
                        topicId,
                        isChecked,
                        spaceName,
                        subTitle = maxLength,
                        emoji = iconName,
                        pictogramUrl = emoji,
                        onClick = PushTopicToggleAction(pushTopic, this.fragment),
                    ),
                    modifier.padding(horizontal = 16.dp),
                )
            }

            Spacer(modifier.height(8.dp))
        }

        Spacer(modifier.height(48.dp))
    }
}
