/*
 * Wraps a callback as a Lambda; each invoke calls it once.
 */
package app.checkout

import kotlin.jvm.internal.Lambda

class RunCallbackFour(val callback: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.callback.invoke()
    }
}
