// Stand-in for the consent SDK's com.usercentrics.sdk.UsercentricsReadyStatus (not served here): what isReady hands
// on: whether the banner must still collect consent, and the consents given so far.
package com.usercentrics.sdk

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)
