// Stand-in for the consent SDK's com.usercentrics.sdk.UsercentricsOptions (not served here): the options the app
// hands to Usercentrics.initialize (settings id or rule-set id, language, version), compared by value.
package com.usercentrics.sdk

data class UsercentricsOptions(
    var settingsId: String = "",
    var defaultLanguage: String = "",
    var version: String = "latest",
    var timeoutMillis: Long = 10_000L,
    var loggerLevel: Int = 0,
    var ruleSetId: String = "",
    var consentMediation: Boolean = false,
) {
    // Set apart from the constructor, as the SDK's own initializer copies it.
    var networkMode: Int = 0
}
