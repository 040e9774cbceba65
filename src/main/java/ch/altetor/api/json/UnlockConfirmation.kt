/*
 * Carries one optional text message read from the JSON key "message", null when absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlockConfirmation(

        @Json(name = "message")
        val message: String? = null

)
