/*
 * Toggles a push topic's subscription from the alerts screen; a topic without an id is ignored.
 */
package app.screens

import ch.altetor.api.json.PushTopic
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.viewmodel2.subscribe
import app.viewmodel2.unsubscribe

class PushTopicToggleAction(private val topic: PushTopic, private val fragment: AccountAlertsFragment) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        topic.id?.let { id ->
            val subscribe = topic.pushSubscribed == false

            if (subscribe) {
                fragment.alertsViewModel.subscribe(id, topic.identifier)
                fragment.mainActivity.requestNotificationPermission();
            } else {
                fragment.alertsViewModel.unsubscribe(id, topic.identifier)
            }
        }
    }
}
