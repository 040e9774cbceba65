package app.screens


/**
 * Invokes the wrapped [callback].
 */
class UnitCallbackInvoker(
    private val callback: () -> Any?
) : Function0<Unit> {

    /**
     * Whatever callback.invoke() returns is discarded, and this returns Unit.
     */
    override fun invoke() {
        callback.invoke()
    }
}
