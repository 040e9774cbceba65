/*
 * Callback that turns an action URL into a simulated push message and hands it to the push
 * notification helper.
 */
package app.screens

import android.content.Context
import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class PushMessageSender(
    private val fragment: OtherFragment
) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(actionUrl: String?) {
        val context: Context? = fragment.context
        // When the fragment is not attached, its context is null and nothing is sent.
        if (context != null) {
            // A null URL yields an empty action_url, while the message text still reads "Push to
            // null".
            val pairs = arrayOf(
                Pair("message", "Push to $actionUrl"),
                Pair("action_url", actionUrl ?: ""),
            )
            QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(
                context = context,
                data = mapOf(*pairs),
            )
        }
    }
}
