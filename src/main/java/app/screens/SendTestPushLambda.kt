/*
 * Zero-argument action that feeds a fixed sample push payload to the messaging service's
 * notification helper, as if a message had arrived, and returns the helper's result.
 */
package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class SendTestPushLambda(
    val fragment: OtherFragment
) : Lambda<Unit?>(0), () -> Unit? {
    override fun invoke(): Unit? {
        // Returns null and sends nothing when the fragment has no context; the image URL ends with
        // the current time in milliseconds, so every call sends a different URL.
        return fragment.context?.let { context ->
            QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(
                context, mapOf(
                    "title" to "Qwine \u00e0 12:00",
                    "message" to "Ceci est un test! + 1 offre",
                    "image_url" to "https://baconmockup.com/550/420?t=${System.currentTimeMillis()}",
                    "action_url" to "#qwine",
                    "id" to "42",
                    "pushable_type" to "Offer"
                )
            )
        }
    }
}
