/*
 * Declares two suspending calls: one taking string ids, one taking ThematicExpertEntity records.
 */
package app.database2

import app.entity.ThematicExpertEntity

interface OrderService {
    suspend fun placeOrder(reservations: List<String>): Any?

    suspend fun cancelOrder(id: List<ThematicExpertEntity>): Any?
}
