/*
 * Fetches version info from the API and compares it with a fixed integer build number. It shows a
 * blocking dialog for a required upgrade, or else a dismissible one for a suggested upgrade. The
 * required check takes priority. The suggested dialog also waits for a retry interval, measured
 * from a timestamp kept in preferences. Any failure is reported to Crashlytics and logged, and no
 * dialog is shown.
 */
package app.models

import android.content.Context
import app.support2.ViewUtils
import app.support2.retryIO
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.AppVersion
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import logging.Logger2
import org.joda.time.DateTime

class AppVersionCheckJob(private val model: AppVersionModel, private val context: Context) {
    suspend fun run() {
        try {
            val appVersion = retryIO {
                model.api.getAppVersion(
                    model.appInfo.currentLanguage,
                    "android"
                )
            }

            Logger2.log.b("AppVersion: $appVersion")

            val currentVersion = 649
            // A missing or non-numeric version becomes 0, which never exceeds currentVersion, so
            // "650" asks for an upgrade but "abc" does not.
            val storeVersionRequired = appVersion.required?.version?.toIntOrNull() ?: 0
            val isRequiredUpgrade: Boolean =
                currentVersion < storeVersionRequired

            val storeVersionSuggested = appVersion.suggested?.version?.toIntOrNull() ?: 0
            // Because of && short-circuiting, the preferences are read only when the suggested
            // version is newer.
            val isOptionalUpgrade: Boolean =
                currentVersion < storeVersionSuggested && isRetryIntervalExpired(appVersion)

            if (isRequiredUpgrade) {
                // Back presses and outside taps cannot dismiss this dialog, so the user must
                // choose one of the two buttons.
                MaterialAlertDialogBuilder(context, ViewUtils.getDialogTheme(context))
                    .setCancelable(false)
                    .setTitle(appVersion.required?.title)
                    .setMessage(appVersion.required?.text)
                    .setPositiveButton(android.R.string.ok, OpenAppInStoreOnClickListener(context))
                    .setNegativeButton(
                        R.string.version_force_button_information,
                        AppVersionRequiredOnClickListener(appVersion, context)
                    )
                    .show()
            } else if (isOptionalUpgrade) {
                // write current-date to preferences
                val now = DateTime()
                // The timestamp is saved before the dialog appears, so the interval restarts
                // whether or not the user accepts.
                with (model.settings.getPreferences()) {
                    with(edit()) {
                        putLong(LAST_UPGRADE_SUGGEST_KEY, now.millis)
                        apply()
                    }
                }

                MaterialAlertDialogBuilder(context, ViewUtils.getDialogTheme(context))
                    .setTitle(appVersion.suggested?.title)
                    .setMessage(appVersion.suggested?.text)
                    .setPositiveButton(android.R.string.ok, OpenAppInStoreOnClickListener(context))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        } catch (ex: Throwable) {
            Firebase.crashlytics.recordException(ex)
            Logger2.log.d(ex)
        }
    }

    /**
     * With no stored timestamp (the -1 default or any negative value) this returns true. Otherwise
     * it is true once the stored time plus retryInterval days has passed, so a dialog shown on the
     * 1st with interval 3 is due again after the 4th. A null interval counts as 0 days.
     */
    private fun isRetryIntervalExpired(appVersion: AppVersion): Boolean {
        return with (model.settings.getPreferences()) {
            getLong(LAST_UPGRADE_SUGGEST_KEY, -1)
                .let { if (it < 0) null else it }
                ?.let { DateTime(it) }
                ?.let { lastUpgradeSuggestDate ->
                    lastUpgradeSuggestDate.plusDays(appVersion.suggested?.retryInterval ?: 0).isBeforeNow
                }
                ?: true
        }
    }

    companion object {
        const val LAST_UPGRADE_SUGGEST_KEY = "last_upgrade_suggest"
    }
}
