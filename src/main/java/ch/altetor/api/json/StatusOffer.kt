/*
 * Describes the status of an offer as read from JSON: when it stops, its stock status, an optional
 * message, a preview of the next offer and timer refresh settings. Every property is nullable and
 * defaults to null, so any key may be missing from the payload. Moshi builds adapters for the
 * outer class and both nested classes from these annotations.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

import org.joda.time.DateTime

@h_2(generateAdapter = true)
data class StatusOffer(
    @g_2(name = "stop_at") val stopAt: DateTime? = null,
    @g_2(name = "global_stock_status") val stockStatus: StockStatus? = null,
    @g_2(name = "message") val message: Message? = null,
    @g_2(name = "next_offer") val nextOffer: NextOffer? = null,
    @g_2(name = "timer_refresh_seconds") val timerRefreshSeconds: Int? = null,
    @g_2(name = "timer_messages") val timerMessages: List<String>? = null
) {
    @h_2(generateAdapter = true)
    data class Message(
        @g_2(name = "title") val title: String? = null,
        @g_2(name = "content") val content: String? = null,
        @g_2(name = "type") val type: Type? = null,
        @g_2(name = "redirect_url") val redirectURl: String? = null,
        @g_2(name = "image_url") val imageUrl: String? = null,
        @g_2(name = "start_at") val startAt: DateTime? = null,
        @g_2(name = "id") val id: String? = null
    ) {
        /**
         * Each constant is matched by the lowercase JSON string in its annotation, not by its
         * Kotlin name.
         */
        enum class Type {
            @g_2(name = "shout")
            SHOUT,
            @g_2(name = "announcement")
            ANNOUNCEMENT
        }
    }

    /**
     * The JSON key "id" fills offerID and "image_urls" fills imageUrl, so property names differ
     * from the keys.
     */
    @h_2(generateAdapter = true)
    data class NextOffer(
        @g_2(name = "title") val title: String? = null,
        @g_2(name = "id") val offerID: String? = null,
        @g_2(name = "image_urls") val imageUrl: MediaUrls? = null,
        @g_2(name = "start_at") val startAt: DateTime? = null
    )
}
