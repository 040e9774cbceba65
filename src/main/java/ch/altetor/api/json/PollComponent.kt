/*
 * Describes a poll that Moshi reads from JSON: its settings, time window and list of items, each
 * item with its text or image and like count. The only derived value, hasMoreVote, compares the
 * per-user opinion cap with the opinions attached to items through userOpinions, which is declared
 * outside each item's constructor.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Opinion
import java.io.Serializable
import org.joda.time.DateTime
import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@h_2(generateAdapter = true)
data class PollComponent(
        @g_2(name = "id") val id: String? = null,
        @g_2(name = "title") val title: String? = null,
        @g_2(name = "kind") val kind: Kind? = null,
        @g_2(name = "max_opinions_per_user") val maxOpinions: Int? = null,
        @g_2(name = "allow_add_opinions") val allowAddOpinion: Boolean? = null,
        @g_2(name = "show_opinions") val showOpinions: Boolean? = null,
        @g_2(name = "start_at") val startAt: DateTime? = null,
        @g_2(name = "stop_at") val stopAt: DateTime? = null,
        @g_2(name = "winners_by_ranking") val winnersByRanking: Boolean? = null,
        @g_2(name = "is_piqasso_context") val isPiqassoContext: Boolean? = null,
        @g_2(name = "items") val items: List<Item>? = null) : Component() {

    override val layout: Component.LayoutComponent = Component.LayoutComponent.POLL

    // True while the opinions already given on all items stay below the per-user maximum.
    val hasMoreVote: Boolean
        get() {
            var count = 0
            items?.let { items ->
                count = items.sumBy { it.userOpinions?.size ?: 0 }
            }
            // The elvis binds before the comparison, so a missing maximum becomes 0 and the result
            // is false; with a maximum of 3 and items holding 1 and 1 opinions, 2 < 3 gives true.
            return count < maxOpinions ?: 0
        }

    @h_2(generateAdapter = true)
    data class Item(
            @g_2(name = "id") val id: String? = null,
            @g_2(name = "title") val title: String? = null,
            @g_2(name = "text") val text: String? = null,
            @g_2(name = "likes_count") var likesCount: Int? = null,
            @g_2(name = "image_urls") val mediaUrl: MediaUrls? = null,
            @g_2(name = "winner_label") val winnerRank: String? = null
    ) : Serializable {

        /**
         * Declared in the body, so equals, hashCode and copy of Item ignore it.
         */
        var userOpinions: List<Opinion>? = null
    }

    @h_2(generateAdapter = true)
    data class ItemOpinion(
            @g_2(name = "id") val id: String? = null,
            @g_2(name = "opinionable_id") val opinionableId: String? = null,
            @g_2(name = "kind") val kind: OpinionKind? = null) : Serializable

    enum class Kind {
        @g_2(name = "image")
        IMAGE,
        @g_2(name = "text")
        TEXT
        ;
    }
}
