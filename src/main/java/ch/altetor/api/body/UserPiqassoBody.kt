/*
 * Request body with a required display name and a required public-profile flag, both non-null.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * g_2 sets the JSON keys "display_name" and "public_profile"; h_2 makes Moshi use
 * UserPiqassoBodyJsonAdapter.
 */
@h_2(generateAdapter = true)
public data class UserPiqassoBody(
    @g_2(name = "display_name")
    public val displayName: String,
    @g_2(name = "public_profile")
    public val publicProfile: Boolean,
)
