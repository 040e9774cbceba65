/*
 * Holds queue settings read from JSON: domain, event id and redirect URL, each a nullable string
 * defaulting to null.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class QueueItConfig(@g_2(name = "queue_domain")
                         val queueDomain: String? = null,
                         @g_2(name = "event_id")
                         val eventId: String? = null,
                         @g_2(name = "redirect_url")
                         val redirectUrl: String? = null)
