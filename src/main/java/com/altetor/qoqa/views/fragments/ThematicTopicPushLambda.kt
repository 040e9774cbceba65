package com.altetor.qoqa.views.fragments

import app.interop.ViewFinder
import app.viewmodel2.SubscribePushTopicCoroutine
import app.viewmodel2.thematicUnsubscribeTopicJob
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class ThematicTopicPushLambda(
    private val fragment: ThematicFragment,
    private val topicId: String,
    private val selectedState: State<Boolean?>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // A true selectedState (subscribed) unsubscribes from the topic. False or null subscribes,
        // as the home screen's thematic switch does. The state is read at call time.
        val wasEnabled = selectedState.value == true
        val id = topicId
        if (wasEnabled) {
            val viewModel = fragment.viewModel
            ViewFinder.viewModelScope(viewModel).launch { thematicUnsubscribeTopicJob(viewModel, id) }
        } else {
            val viewModel = fragment.viewModel
            ViewFinder.viewModelScope(viewModel).launch(block = SubscribePushTopicCoroutine(viewModel, id))
            // Only the subscribe path also calls the main activity: notifications need the permission.
            fragment.mainActivity.requestNotificationPermission()
        }
    }
}
