/*
 * Request body that nests a single PushOpen record under push_open, mapping snake_case JSON names
 * onto Kotlin properties.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class PushOpensBody(

    @JsonNameAnnotation(name = "push_open")
    val pushOpen: PushOpen

) {
    /**
     * user_id and device_token may be null. The other strings are required, and platform is
     * android when not given.
     */
    @JsonClassAnnotation(generateAdapter = true)
    data class PushOpen(

        @JsonNameAnnotation(name = "pushable_type")
        val pushableType: String,

        @JsonNameAnnotation(name = "pushable_id")
        val pushableId: String,

        @JsonNameAnnotation(name = "user_id")
        val userId: String?,

        @JsonNameAnnotation(name = "device_identifier")
        val deviceIdentifier: String,

        @JsonNameAnnotation(name = "device_token")
        val deviceToken: String?,

        @JsonNameAnnotation(name = "platform")
        val platform: String = "android"
    )
}
