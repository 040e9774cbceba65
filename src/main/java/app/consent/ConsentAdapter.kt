package app.consent

import app.logging.Logger

/** Hands the user's consent on to one outside SDK ([name]); failures go to [logger]. */
abstract class ConsentAdapter(name: String, logger: Logger) {
    open val name: String = name
    open val logger: Logger = logger

    /** Applies the consent; false when the SDK refused it. */
    abstract fun setConsent(granted: Boolean, doNotSell: Boolean): Boolean

    protected fun logError(e: Exception) {
        logger.error(message = "$name: unable to set consent", throwable = e)
    }
}
