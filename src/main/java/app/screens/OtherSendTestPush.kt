/*
 * Debug action that hands a fixed sample payload to the push notification helper as if a message
 * had arrived, using the fragment's context.
 */
package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment

class OtherSendTestPush(
    private val fragment: OtherFragment
) : (() -> Unit?) {
    override fun invoke(): Unit? {
        // Returns null without sending anything when the fragment has no context. Returning Unit
        // means the payload was handed over.
        val ctx = fragment.context ?: return null
        val ts = System.currentTimeMillis()
        val pairs = arrayOf(
            Pair("title", "Qwine à 12:00"),
            Pair("message", "Ceci est un test!"),
            Pair("image_url", "https://baconmockup.com/550/420?t=" + ts),
            Pair("action_url", "/offers/42"),
            Pair("id", "42"),
            Pair("pushable_type", "Offer")
        )
        QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(ctx, pairs.toMap())
        return Unit
    }
}
