package ch.altetor.api.json

import com.squareup.moshi.Json

/** The kind of an opinion (a like or a dislike), as the API names it. */
enum class OpinionKind {
    @Json(name = "like") LIKE,
    @Json(name = "dislike") DISLIKE
}
