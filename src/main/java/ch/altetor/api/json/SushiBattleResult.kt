/*
 * Holds one battle's outcome and the other player's card, both nullable and without defaults,
 * mapped from snake_case JSON keys by a generated adapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class SushiBattleResult(

    @JsonNameAnnotation(name = "battle_result")
    val result: Result?,

    @JsonNameAnnotation(name = "other_player_choice")
    val otherPlayerChoice: SushiBattleCardChoice?,
) {
    enum class Result {
        @JsonNameAnnotation(name = "lost")
        LOST,

        @JsonNameAnnotation(name = "won")
        WON,
    }
}
