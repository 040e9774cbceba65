/*
 * Provides a shared zero-argument function whose invoke always returns Unit.
 */
package app.checkout.ui

import kotlin.jvm.internal.Lambda

internal object DefaultResultFactory : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return Unit
    }

}
