package app.database2

/**
 * Both operations take untyped lists and return Any?.
 */
interface OrderService {
    suspend fun placeOrder(reservations: ArrayList<*>): Any?

    suspend fun cancelOrder(id: ArrayList<*>): Any?
}
