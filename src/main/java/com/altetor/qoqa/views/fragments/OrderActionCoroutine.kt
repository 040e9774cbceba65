/*
 * Suspending block that opens the Swiss billing invoice for one order through
 * OrderFragment.openSwissBillingInvoice. The scope argument is unused.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.Order
import kotlinx.coroutines.CoroutineScope

internal class OrderActionCoroutine(
    private val orderFragment: OrderFragment,
    private val order: Order
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        OrderFragment.openSwissBillingInvoice(orderFragment, order)
    }
}
