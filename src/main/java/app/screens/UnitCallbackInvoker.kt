package app.screens

import kotlin.jvm.functions.Function0

/**
 * Invokes the wrapped [callback].
 */
class UnitCallbackInvoker(
    private val callback: UnitCallback
) : Function0<Unit> {

    /**
     * Whatever callback.invoke() returns is discarded, and this returns Unit.
     */
    override fun invoke() {
        callback.invoke()
    }
}
