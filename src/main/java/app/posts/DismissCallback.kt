/*
 * Exposes the optional onDismiss as a callback; when it is null, invoke does nothing.
 */
package app.posts

class DismissCallback(val state: AddVoucherDialogActions) : Function0<Unit> {
  override fun invoke() {
    state.onDismiss?.invoke()
  }
}
