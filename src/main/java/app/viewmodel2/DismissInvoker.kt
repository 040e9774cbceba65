/*
 * Zero-argument callback that runs a ClearStateAction for the given dismiss listener.
 */
package app.viewmodel2

class DismissInvoker(private val dismissListener: DismissListener) : Function0<Unit> {
    override fun invoke() {
        ClearStateAction(dismissListener).invoke()
    }
}
