package app.checkout

import androidx.lifecycle.lifecycleScope
import app.models.AlertsRepository
import app.models.UserModel
import ch.altetor.api.json.Announcement
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wires the announcement sheet's push line: turning the switch on subscribes the signed-in user to
 * the announcement's push topic, turning it off unsubscribes.
 */
class PushTopicSubscriptionTask(
    private val fragment: OfferMessageBottomSheetDialog,
    private val userModel: UserModel,
    private val alertsRepository: AlertsRepository,
    private val pushTopicId: String,
    private val announcement: Announcement,
) {
    suspend operator fun invoke() {
        val switch = fragment.binding.notificationPushLine.binding.pushLineSwitch
        var reverting = false
        switch.setOnCheckedChangeListener { _, checked ->
            if (reverting) return@setOnCheckedChangeListener
            // Push topics belong to an account, so without one the switch changes nothing.
            if (!userModel.isLoggedIn()) return@setOnCheckedChangeListener
            fragment.lifecycleScope.launch {
                try {
                    if (checked) alertsRepository.addPushTopic(pushTopicId) else alertsRepository.removePushTopic(pushTopicId)
                } catch (e: Exception) {
                    Timber.e(e, "Push topic %s of announcement %s", pushTopicId, announcement.id)
                    reverting = true
                    switch.isChecked = !checked
                    reverting = false
                }
            }
        }
    }
}
