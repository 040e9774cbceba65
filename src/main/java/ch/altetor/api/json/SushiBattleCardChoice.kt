/*
 * Lists the three card choices, each carrying its wire name both in @Json and in jsonName.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as JsonNameAnnotation

enum class SushiBattleCardChoice(val jsonName: String) {

    @JsonNameAnnotation(name = "paper")
    PAPER("paper"),

    @JsonNameAnnotation(name = "rock")
    ROCK("rock"),

    @JsonNameAnnotation(name = "scissors")
    SCISSORS("scissors"),
}
