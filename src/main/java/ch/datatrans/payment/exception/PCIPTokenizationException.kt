package ch.datatrans.payment.exception

/**
 * Carries no message or cause of its own.
 */
class PCIPTokenizationException : Exception() {
    init {
        // Creating this exception always fails.
        throw NullPointerException()
    }
}
