/*
 * Handles the Play install referrer connection result: on success it reads the referrer string,
 * closes the connection, saves the raw referrer in device preferences and extracts the
 * utm_campaign value. A non-blank campaign triggers an analytics event and is saved through
 * setUtmCampaign, the same setter the conversion listener uses. Unavailable or unsupported
 * services are logged and the connection closed; other response codes are not handled.
 */
package app.action

import android.os.DeadObjectException
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import app.deeplink.AnalyticsTracker
import app.logging.Logger
import app.models.AppPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.altetor.qoqa.QoqaApp
import org.koin.android.ext.android.get
import java.util.regex.Pattern

class InstallReferrerHandler(
  private val referrerClient: InstallReferrerClient,
  private val app: QoqaApp
) : InstallReferrerStateListener {
  override fun onInstallReferrerServiceDisconnected() {
    Logger.warn("InstallReferrer disconnected")
  }

  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    when (responseCode) {
      InstallReferrerResponse.OK -> {
        try {
          val response = referrerClient.installReferrer
          val referrerUrl = response.installReferrer
          referrerClient.endConnection()
          // Takes everything after utm_campaign= up to the next ampersand, undecoded: for
          // "utm_source=x&utm_campaign=spring&utm_medium=y" group 1 is "spring", and a trailing
          // "utm_campaign=" yields an empty string that the blank check below drops.
          val pattern = Pattern.compile("utm_campaign=([^&]*)")
          val matcher = pattern.matcher(referrerUrl)
          val utmCampaign = matcher.takeIf { it.find(0) }?.run { group(1) }

          val devicePrefs = app.get<AppPreferences>().devicePreferences
          val editor = devicePrefs.preferences.edit()
          editor.putString(devicePrefs.installReferrerKey, referrerUrl)
          // apply updates the in-memory preferences at once and writes to disk asynchronously.
          editor.apply()

          if (utmCampaign != null && !utmCampaign.isBlank()) {
            app.get<AnalyticsTracker>().trackEvent(
              EventName.INSTALL_REFERRER_INSTALLATION,
              EventParams(ParamName.SOURCE_CAMPAIGN, utmCampaign)
            )

            // Store utm_campaign
            devicePrefs.setUtmCampaign(utmCampaign)
          }
        } catch (e: DeadObjectException) {
          // A dead service while reading is logged and the connection still ended; preferences and
          // analytics are skipped.
          Logger.error(e)
          referrerClient.endConnection()
        }
      }
      InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
        Logger.warn("InstallReferrer service unavailable")
        referrerClient.endConnection()
      }
      InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
        Logger.warn("InstallReferrer not supported")
        referrerClient.endConnection()
      }
    }
  }
}
