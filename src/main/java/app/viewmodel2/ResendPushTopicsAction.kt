/*
 * Toggles one push topic: the checked state is set at once, then the topic is added or removed
 * through the repository in viewModelScope, and the checked state is reverted if that fails.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.retryIO
import kotlinx.coroutines.launch
import logging.Logger2

public class ResendPushTopicsAction public constructor(
    private val viewModel: OnboardingNotificationsViewModel,
    private val topic: String,
) : (Boolean) -> Unit {
    override fun invoke(pushEnabled: Boolean) {
        // Set before the repository call, so the UI shows the choice without waiting for it.
        viewModel.setItemChecked(topic, pushEnabled)

        viewModel.viewModelScope.launch {
            try {
                retryIO {
                    if (pushEnabled) {
                        viewModel.repository.addPushTopic(topic)
                    } else {
                        viewModel.repository.removePushTopic(topic)
                    }
                }
            } catch (throwable: Exception) {
                Logger2.instance.logError(throwable)
                // Only an Exception escaping retryIO gets here; it is logged and the previous
                // value is restored.
                viewModel.setItemChecked(topic, !pushEnabled)
            }
        }
    }
}
