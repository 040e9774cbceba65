package app.screens

import timber.log.Timber

/**
 * One shared instance that passes every error to Timber.e.
 */
object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
