/*
 * Sends any throwable to Logger2.d, for use wherever a (Throwable) -> Unit handler is expected.
 */
package app.viewmodel2

import logging.Logger2

internal object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(t: Throwable) = Logger2.d(t)
}
