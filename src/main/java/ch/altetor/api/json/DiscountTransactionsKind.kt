package ch.altetor.api.json

import jsonmapping.JsonNameAnnotation

/**
 * jsonName repeats the annotation's name, so the two must stay equal.
 */
enum class DiscountTransactionsKind(val jsonName: kotlin.String) {
    @JsonNameAnnotation(name = "sunrise")
    SUNRISE("sunrise")
}
