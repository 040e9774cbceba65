// Stand-in for the consent SDK's com.usercentrics.sdk.errors.UsercentricsException (not served here): the error the
// SDK hands to its callers, with a message and the cause.
package com.usercentrics.sdk.errors

open class UsercentricsException(message: String, cause: Throwable? = null) : Exception(message, cause)
