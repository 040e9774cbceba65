/*
 * Passes a fixed message and action URL to the push notification helper's handleMessage. It
 * returns Unit when the helper ran and null when the fragment has no context.
 */
package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherShareMessage(private val fragment: OtherFragment): () -> Unit? {
    override fun invoke(): Unit? {
        val context = fragment.getContext()
        return if (context != null) {
            QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(
                context,
                mapOf(
                    Pair("message", "Hey salut!"),
                    Pair("action_url", "app://shop.example/website/wine")
                )
            )
            Unit
        } else {
            null
        }
    }
}
