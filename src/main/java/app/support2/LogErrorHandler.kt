/*
 * Error callback that logs the throwable through Timber and always returns true.
 */
package app.support2

internal object LogErrorHandler :(Throwable)->Boolean {
    override fun invoke(t: Throwable): Boolean {
        timber.log.Timber.e(t)
        return true
    }
}
