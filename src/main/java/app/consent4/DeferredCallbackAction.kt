/*
 * Wraps a no-argument callback as a function object that simply runs it.
 */
package app.consent4

class DeferredCallbackAction(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
