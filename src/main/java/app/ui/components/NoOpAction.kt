/*
 * A single shared function object whose invoke does nothing, usable as a default callback.
 */
package app.ui.components


public object NoOpAction : () -> Unit {
  override fun invoke() {
  }
}
