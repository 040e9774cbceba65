/*
 * Delivers a fixed sample message map, with pushable_type sample_push and id 42, to the push
 * notification helper as if it were an incoming push.
 */
package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class PushMessageSampleAction(val fragment: OtherFragment) : Lambda<Unit?>(0), () -> Unit? {
    override fun invoke(): Unit? {
        // Without a context the helper is never called, and null is returned instead of Unit.
        return fragment.context?.let { context ->
            QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(context, mapOf(Pair("message", "Hey salut!"), Pair("pushable_type", "sample_push"), Pair("id", "42")))
            Unit
        }
    }
}
