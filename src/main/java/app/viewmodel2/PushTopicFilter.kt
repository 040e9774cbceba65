/*
 * Maps a list of push topic kinds to whether the topic with this id is subscribed. Missing topic
 * lists count as empty and a null subscription counts as off.
 */
package app.viewmodel2

import androidx.arch.core.util.Function
import ch.altetor.api.json.PushTopicKind

class PushTopicFilter<I, O>(private val topicId: String) : Function<I, O> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O {
        val topics = (input as List<PushTopicKind>).flatMap { kind ->
            kind.pushTopics.orEmpty()
        }
        val isEnabled = topics.any { it.id == topicId && it.pushSubscribed == true }
        return isEnabled as O
    }
}
