package com.altetor.qoqa.views.fragments

import app.interop.ViewFinder
import app.viewmodel2.SubscribePushTopicCoroutine
import app.viewmodel2.ThematicUnsubscribeTopicJob
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class ThematicTopicPushLambda(
    private val fragment: ThematicFragment,
    private val topicId: String,
    private val selectedState: MutableState<Boolean>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // A true selectedState subscribes to the topic. False or null unsubscribes. The state is
        // read at call time.
        val wasEnabled = selectedState.getValue() == true
        val id = topicId
        if (wasEnabled) {
            val viewModel = fragment.getViewModel()
            ViewFinder.viewModelScope(viewModel).launch(block = SubscribePushTopicCoroutine(viewModel, id, null))
        } else {
            val viewModel = fragment.getViewModel()
            ViewFinder.viewModelScope(viewModel).launch(block = ThematicUnsubscribeTopicJob(viewModel, id, null))
            // Only the unsubscribe path also calls the main activity.
            fragment.getMainActivity().A()
        }
    }
}
