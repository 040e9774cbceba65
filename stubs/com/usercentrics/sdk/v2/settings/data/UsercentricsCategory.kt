// Stand-in for the consent SDK's settings type com.usercentrics.sdk.v2.settings.data.UsercentricsCategory (not served
// here): a consent category of the CMP settings, fields named as the callers read them: slug (a), label (b),
// description (c), essential (d: always checked), hidden (e: not shown).
package com.usercentrics.sdk.v2.settings.data

data class UsercentricsCategory(
    val a: String,
    val b: String,
    val c: String? = null,
    val d: Boolean = false,
    val e: Boolean = false,
)
