// Stand-in for the consent SDK's com.usercentrics.sdk.UsercentricsServiceConsent (not served here): one service's
// consent as the SDK reports it (the service template id and whether consent is given).
package com.usercentrics.sdk

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String = templateId,
    val version: String = "",
    val isEssential: Boolean = false,
)
