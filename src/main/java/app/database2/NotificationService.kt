/*
 * Declares suspending calls to clear, bulk-save, and mark one entry read by id, which returns a
 * nullable PurchaseEntityRemoteKeys.
 */
package app.database2

import app.entity.PurchaseEntityRemoteKeys

interface NotificationService {
    suspend fun clearNotifications()

    suspend fun markNotificationRead(id: String): PurchaseEntityRemoteKeys?

    suspend fun saveNotifications(notifications: ArrayList<*>): Any?
}
