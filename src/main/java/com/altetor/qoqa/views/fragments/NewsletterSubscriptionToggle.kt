/*
 * Chooses subscribe or unsubscribe from the topic's own newsletterSubscribed flag. It then
 * launches the matching coroutine in the view model's viewModelScope with a new
 * CoroutineErrorHandler in the launch context, passing the topic id and website name.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.PushTopic
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import app.support2.CoroutineErrorHandler
import app.viewmodel2.NewsletterUnsubscribeCoroutine
import app.viewmodel2.SubscribeToNewsletterCoroutine

// Subscribes to or unsubscribes from the newsletter of a single push topic.
class NewsletterSubscriptionToggle(
    val topic: PushTopic,
    val fragment: NewsletterAlertsFragment,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val topic = topic
        // A topic without an id returns here, so no coroutine is launched.
        val id = topic.id ?: return
        // Only an explicit false subscribes; both true and null take the unsubscribe path.
        val notSubscribed = topic.newsletterSubscribed == false
        val fragment = fragment
        if (notSubscribed) {
            val viewModel = fragment.viewModel
            val websiteName = topic.websiteName
            val scope = viewModel.viewModelScope
            scope.launch(CoroutineErrorHandler()) { SubscribeToNewsletterCoroutine(viewModel, id, websiteName)() }
        } else {
            val viewModel = fragment.viewModel
            val websiteName = topic.websiteName
            val scope = viewModel.viewModelScope
            scope.launch(CoroutineErrorHandler()) { NewsletterUnsubscribeCoroutine(viewModel, id, websiteName).run() }
        }
    }
}
