package app.database2

interface NotificationService {
    /**
     * clearNotifications has no result, unlike the other members.
     */
    suspend fun clearNotifications()

    suspend fun markNotificationRead(id: String): Any?

    suspend fun saveNotifications(notifications: ArrayList<*>): Any?
}
