/*
 * Shows a debug notification that lists the API URL, the signed-in user's email, the locale, the
 * device identifier, the user agent and the Datatrans test-mode flag, with a "Kill app" action
 * that starts KillAppService. Whether it is active is decided once per instance: on debug or
 * internal builds, unless CouponCodeMapper reports debug info as disabled. When it is active,
 * construction posts the notification straight away and subscribes to the user and language
 * LiveData, and each emission posts it again. Every post uses the same notification id, so the
 * existing entry is replaced rather than duplicated.
 */
package app.di

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.coupon.CouponCodeMapper
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.support2.ViewUtils
import app.support2.userAgent
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.service.KillAppService

/**
 * Posts/refreshes a debug notification summarizing the API, the active user, the locale and
 * device info, with an action to kill the app. Only active when [debugEnabled] holds.
 */
internal class DebugInfoNotifier(
    private val context: Context,
    private val apiUrl: String,
    private val userModel: UserModel,
    private val l10n: LanguageModel,
    private val appPreferences: AppPreferences
) {
    /**
     * Property initializers and init blocks run in declaration order, so this flag is set before
     * init reads it, and later changes to the build checks are not picked up.
     */
    private val debugEnabled: Boolean =
        (ViewUtils.isDebugBuild(context) || ViewUtils.isInternalBuild(context)) &&
            !CouponCodeMapper.isDebugInfoDisabled(context)

    init {
        if (debugEnabled) {
            showDebugNotification()
            // ProcessLifecycleOwner lasts for the whole process, so both observers stay registered
            // for as long as the process runs.
            val owner = ProcessLifecycleOwner.get()
            val userChangeObserver = UserChangeObserver(this)
            userModel.userLiveData.observe(owner, Observer(userChangeObserver))

            val languageChangeObserver = StringChangeObserver(this)
            l10n.languageLiveData.observe(owner, Observer(languageChangeObserver))
        }
    }

    fun showDebugNotification() {
        if (debugEnabled) {
            val user = userModel.user
            // A null user shows as <anonymous>, and datatrans_test_mode reads as true when the
            // preference has never been set.
            val debugInfo =
                listOf(
                    "API: $apiUrl",
                    "User: ${user?.email ?: "<anonymous>"}",
                    "ENV: release",
                    "Version: 4.210.0-046ea40f5",
                    "Locale: ${l10n.currentLanguage}",
                    "DeviceIdentifier: ${appPreferences.devicePreferences.deviceIdentifier()}",
                    "UserAgent: $userAgent",
                    "SDK Datatrans Test Mode: " +
                        "${appPreferences.preferences.getBoolean("datatrans_test_mode", true)}"
                )

            val killServiceIntent = Intent(context, KillAppService::class.java)
            // FLAG_IMMUTABLE exists only from API 23 (M). FLAG_CANCEL_CURRENT cancels any earlier
            // matching PendingIntent, so each post carries a fresh one.
            val killAppPendingIntent =
                PendingIntent.getService(
                    context,
                    0,
                    killServiceIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_CANCEL_CURRENT
                    }
                )

            // On API 26 and later, the notification appears only if a channel with the id
            // _info_debug already exists.
            val builder = NotificationCompat.Builder(context, "_info_debug")
            builder.setSmallIcon(R.drawable.ic_debug_information)
            builder.setContentTitle("API: $apiUrl")
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(
                debugInfo.joinToString("\n")
            )
            builder.setStyle(bigTextStyle)
            builder.addAction(
                R.drawable.ic_debug_information,
                "Kill app",
                killAppPendingIntent
            )

            val mNotificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            mNotificationManager.notify(-9000, builder.build())
        }
    }
}
