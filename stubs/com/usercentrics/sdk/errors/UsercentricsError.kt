// Stand-in for the consent SDK's com.usercentrics.sdk.errors.UsercentricsError (not served here): the error value the
// SDK hands to error callbacks, wrapping the exception that caused it.
package com.usercentrics.sdk.errors

class UsercentricsError(val cause: UsercentricsException) {
    val message: String
        get() = cause.message ?: ""
}
