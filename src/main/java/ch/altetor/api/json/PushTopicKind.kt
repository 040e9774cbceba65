/*
 * Holds a push topic kind: its name, identifier and list of push topics, each nullable and
 * defaulting to null, mapped to JSON and Serializable.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2
import java.io.Serializable

@h_2(generateAdapter = true)
data class PushTopicKind(@g_2(name = "name")
                         val name: String? = null,
                         @g_2(name = "identifier")
                         val identifier: String? = null,
                         @g_2(name = "push_topics")
                         val pushTopics: List<PushTopic>? = null) : Serializable
