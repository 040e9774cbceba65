/*
 * Click action that hands its purchase to the adapter's onPurchaseSelected, doing nothing while
 * that callback is null.
 */
package app.listeners

import ch.altetor.api.json.Purchase

class PurchaseClickAction(
    private val adapter: SupportOrderAdapter,
    val purchase: Purchase,
): () -> Unit {
    override fun invoke() {
        adapter.onPurchaseSelected?.invoke(purchase)
    }
}
