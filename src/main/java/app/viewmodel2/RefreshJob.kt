/*
 * Loads push topic kinds, flattens their topics into switch selector rows and writes them into the
 * onboarding notifications state, running the whole load inside retryIO with Int.MAX_VALUE as the
 * limit.
 */
package app.viewmodel2

import app.support2.retryIO
import app.screens.OnboardingNotificationsState
import ch.altetor.api.json.PushTopic
import ch.altetor.api.json.PushTopicKind
import app.ui.components.SwitchSelectorState

class RefreshJob(
    val viewModel: OnboardingNotificationsViewModel
) {

	suspend fun run() {
        try {
            // keeps retrying until the topics could be loaded
            retryIO(Int.MAX_VALUE) {
                val subTopics = viewModel.repository.getPushTopicsKind(true).flatMap { it: PushTopicKind ->
                    it.pushTopics ?: emptyList()
                }
                val value = viewModel.state.value
                val checkboxes: List<SwitchSelectorState> = subTopics.map { it: PushTopic ->
                    val tmp0_let = it.id
                    // Topics with a null id map to null and are dropped by filterNotNull.
                    val tmp1 = if (tmp0_let == null) null else {
                        val tmp3_elvis_lhs = it.name
                        // Title prefers onboardingTitle, then name, then empty; subtitle is name
                        // or empty. Example: onboardingTitle null and name "News" give "News" for
                        // both.
                        SwitchSelectorState(tmp0_let, it.pushSubscribed == true, it.onboardingTitle ?: (tmp3_elvis_lhs ?: ""), subTitle = tmp3_elvis_lhs ?: "", emoji = it.onboardingEmoji ?: "🦦", onClick = ResendPushTopicsAction(viewModel, tmp0_let))
                    }
                    tmp1
                }.filterNotNull()
                viewModel.state.value = OnboardingNotificationsState.withItems(value, checkboxes)
            }
        } catch (exception: Exception) {
            // A failure that escapes retryIO is only logged, leaving state unchanged.
            timber.log.Timber.e(exception)
        }
    }
}
