/*
 * Shows a notification warning banner and sends analytics for it. An impression event goes out
 * when the banner appears. Tapping the banner sends a click event and then opens the system
 * notification settings for this app. On API 26 and above, the intent uses the platform action and
 * package extra. Below that, it uses literal strings plus a uid extra.
 */
package app.posts

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.deeplink.AnalyticsTracker
import app.ui.components.DialogBannerState
import app.ui.components.StandardButton
import ch.alpsoft.qoqa.ui.R

@Composable
fun NotificationWarning(analytics: AnalyticsTracker) {
    // The context is captured here so the click handler can read the package and start the
    // settings activity.
    val context = LocalContext.current
    // The impression event is sent once, when the banner enters the composition, and not again while
    // the banner stays shown.
    LaunchedEffect(Unit) {
        analytics.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SYSTEM_HEADER_IMPRESSION)
    }

    StandardButton(
        DialogBannerState(
            stringResource(R.string.account_alerts_notification_warning_title),
            stringResource(R.string.account_alerts_notification_warning_message),
            1,
            onClick = {
                val intent = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    // The Settings constants for this action exist only from API 26, so older
                    // releases get the same values spelled out as strings.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo?.uid)
                }
                analytics.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SYSTEM_HEADER_CLICK)
                context.startActivity(intent)
            },
        )
    )
}
