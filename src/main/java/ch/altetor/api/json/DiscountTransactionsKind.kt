/*
 * Single-constant enum whose JSON name and jsonName property hold the same string.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as JsonNameAnnotation

enum class DiscountTransactionsKind(val jsonName: kotlin.String) {
    @JsonNameAnnotation(name = "sunrise")
    SUNRISE("sunrise")
}
