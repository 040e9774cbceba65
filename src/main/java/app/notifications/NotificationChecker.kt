package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Tells whether the system lets this app show notifications (the device-settings step of the diagnostic). */
class NotificationChecker(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
