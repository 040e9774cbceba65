package app.screens

import ch.altetor.api.json.PushTopicKind
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.ui.components.StatusBannerKt
import app.ui.components.SwitchSelectorState
import colors.AppColors
import colors.AppTypography
import colors.QaraqTheme

/**
 * Item content for a list; index picks the topic to draw.
 */
class PushTopicsContent(
    val topics: List<PushTopicKind>,
    val fragment: AccountAlertsFragment,
) : Function4<t1.g_2, Int, d2.g_2, Int, Unit> {
    override fun invoke(scope: t1.g_2, index: Int, composer: d2.g_2, changed: Int) {
        var flags = changed
        // When the caller left the scope bits unset, they are derived: 4 if scope changed, 2 if
        // not.
        if (changed and 0xE == 0) {
            flags = changed or if (composer.H(scope)) 4 else 2
        }
        // Same for index in the next bits: 32 if changed, 16 if not.
        if (changed and 0x70 == 0) {
            flags = flags or if (composer.i(index)) 32 else 16
        }
        // Under mask 0x2DB, 0x92 is the all-unchanged pattern of 2, 16 and 128; any other value
        // draws the item.
        if (flags and 0x2DB == 0x92 && composer.r()) {
            composer.v()
            return
        }

        // An index outside topics throws.
        val topic = this.topics[index]
        val title = topic.getName()
        val modifier = p2.h_2.a_2.D

        // A topic with no name gets no header but still lists its switches.
        if (title != null) {
            val titleModifier = ej.b_2.x(
                modifier,
                16f,
                0.0f,
                16f,
                16f,
                2,
            )
            composer.e(639077797)
            val colorScheme = composer.x(QaraqTheme.localColors) as AppColors
            composer.F()
            val textColor = colorScheme.text.secondary
            composer.e(1241041284)
            val typography = composer.x(QaraqTheme.localShapes) as AppTypography
            composer.F()

            a2.e7_2.c(
                title,
                titleModifier,
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                typography.label,
                composer,
                0,
                0,
                32760,
            )
        }

        // Only entries with push enabled exactly true are shown; a null list shows none.
        val activePushTopics = topic.getPushTopics().orEmpty().filter { it.getPushEnabled() == true }
        for (pushTopic in activePushTopics) {
            // Entries without an id draw no switch, yet still get the 8 spacer below.
            if (pushTopic.getId() != null) {
                val spaceName = pushTopic.getTitle().orEmpty()
                val maxLength = pushTopic.getContent()
                val emoji = pushTopic.getPictogramUrl()
                val iconName = pushTopic.getOnboardingEmoji()
                val isChecked = pushTopic.getPushSubscribed() == true
                val topicId = pushTopic.getId().orEmpty()

                StatusBannerKt.renderStatus(
                    SwitchSelectorState(
                        topicId,
                        isChecked,
                        spaceName,
                        0,
                        maxLength,
                        iconName,
                        null,
                        emoji,
                        PushTopicToggleAction(pushTopic, this.fragment),
                        72,
                    ),
                    ej.b_2.v(modifier, 16f, 0.0f, 2),
                    composer,
                    48,
                    0,
                )
            }

            androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
        }

        // 48 of trailing space after every topic, including the last.
        androidx.activity.t_2.e(s1.p1_2.j(modifier, 48f), composer, 6)
    }
}
