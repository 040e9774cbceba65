/*
 * Function object whose invoke simply calls the wrapped callback.
 */
package app.screens

class CallbackForwardLambda(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
