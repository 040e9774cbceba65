/*
 * Click handler object for add-to-cart button states that does nothing.
 */
package app.checkout.ui

internal object AddToCartNoOpAction : () -> Unit {
    override fun invoke() {
        // does nothing
    }
}
