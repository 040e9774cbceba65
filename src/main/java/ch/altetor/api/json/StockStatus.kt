package ch.altetor.api.json

import com.squareup.moshi.Json

/** Stock state of an offer stock or product, as the API names it. */
enum class StockStatus {
    @Json(name = "available") AVAILABLE,
    @Json(name = "reserved") RESERVED,
    @Json(name = "sold_out") SOLD_OUT
}
