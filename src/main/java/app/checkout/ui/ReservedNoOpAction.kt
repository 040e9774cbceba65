/*
 * Click handler object that does nothing, given to a reserved item's enabled add-to-cart button.
 */
package app.checkout.ui

internal object ReservedNoOpAction : () -> Unit {
    override fun invoke() {
        // does nothing
    }
}
