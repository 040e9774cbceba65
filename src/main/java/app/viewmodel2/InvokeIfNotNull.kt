/*
 * Runs the wrapped callback when one is present, else does nothing.
 */
package app.viewmodel2

class InvokeIfNotNull(private val callback: (() -> Unit)?) : () -> Unit {
  override fun invoke() {
    callback?.invoke()
  }
}
