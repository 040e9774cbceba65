package errors

/** The Global Vendor List could not be (re)loaded; [reason] tells why. */
open class GvlResetError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    val reason: String
        get() = message ?: ""
}
