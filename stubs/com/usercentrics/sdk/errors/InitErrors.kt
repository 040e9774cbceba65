// Stand-in for the consent SDK's init errors in com.usercentrics.sdk.errors (not served here): thrown or handed on
// when the SDK is used before initialize, before it is ready, or with an invalid settings/rule-set id pair.
package com.usercentrics.sdk.errors

class NotInitializedException : UsercentricsException("Usercentrics was not initialized, please call Usercentrics.initialize()")

class NotReadyException : UsercentricsException("Usercentrics is not ready yet, please wait for Usercentrics.isReady()")

class InvalidIdException : UsercentricsException("Invalid id: exactly one of settingsId and ruleSetId must be set")

class InitializationFailedException(cause: Throwable) :
    UsercentricsException("Usercentrics failed to initialize: ${cause.message}", cause)
