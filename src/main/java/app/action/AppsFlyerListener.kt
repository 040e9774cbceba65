/*
 * Receives AppsFlyer attribution callbacks: failures and app-open attribution are only logged,
 * while first-launch conversion data decides whether the install is non-organic. A non-organic
 * install sends an analytics event with media source and campaign, and a non-blank campaign is
 * saved via setUtmCampaign, the setter the install referrer handler also uses. Tracker and
 * preferences come from Koin through the app at callback time.
 */
package app.action

import app.debug.DebugLog
import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import app.logging.Logger
import app.models.AppPreferences
import com.appsflyer.AppsFlyerConversionListener
import com.altetor.qoqa.QoqaApp
import org.koin.android.ext.android.get

class AppsFlyerListener(private val app: QoqaApp) : AppsFlyerConversionListener {
  override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
    attributionData?.forEach { (key, value) -> Logger.info("onAppOpen_attribute: $key = $value") }
  }

  override fun onAttributionFailure(errorMessage: String?) {
    DebugLog.get().info("I/QoqaApp: setupAppsFlyer - onConversionDataFail")
    DebugLog.get().info("An error happened on attribution: " + errorMessage)
    Logger.warn("onAttributionFailure :  $errorMessage")
  }

  override fun onConversionDataFail(errorMessage: String?) {
    DebugLog.get().info("I/QoqaApp: setupAppsFlyer - onConversionDataFail")
    DebugLog.get().info("An error happened on conversion: " + errorMessage)
    Logger.warn("onAttributionFailure :  $errorMessage")
  }

  override fun onConversionDataSuccess(data: MutableMap<String, Any?>?) {
    data?.apply {
      // Only a Boolean true passes; a missing key or a value of another type, such as the string
      // "true", makes the whole callback a no-op.
      if (this["is_first_launch"] as? Boolean == true) {
        val campaignMedium = this["af_status"] as? String
        val campaignName = this["media_source"] as? String
        val campaignId = this["campaign"] as? String
        // The match is exact and case-sensitive; a null or any other status is logged as organic.
        if (campaignMedium == "Non-organic") {
          app.get<AnalyticsTracker>().trackEvent(
            EventName.NON_ORGANIC_INSTALLATION,
            EventParams().apply {
              // Missing values are sent as empty strings so the event always carries both
              // parameters.
              putVariable(ParamName.SOURCE_MEDIA, campaignName ?: "")
              putVariable(ParamName.SOURCE_CAMPAIGN, campaignId ?: "")
            }
          )

          // Store campaignId
          if (campaignId != null && !campaignId.isBlank()) {
            app.get<AppPreferences>().devicePreferences.apply {
              setUtmCampaign(campaignId)
            }
          }
        } else {
          Logger.info("Organic installation")
        }
      }
    }
  }
}
