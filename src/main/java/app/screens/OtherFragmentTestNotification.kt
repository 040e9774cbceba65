package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment

/** "Push offer (legacy)": an offer push in the older form, with no image and no action URL. */
class OtherFragmentTestNotification(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(
            context,
            mapOf("title" to "Qwine à 12:00", "message" to "Ceci est un test!", "id" to "42", "pushable_type" to "Offer")
        )
    }
}
