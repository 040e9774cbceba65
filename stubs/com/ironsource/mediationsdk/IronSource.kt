// Stand-in for the ironSource ad mediation SDK's com.ironsource.mediationsdk.IronSource (not served here; an ad
// service, not rebuilt): it only keeps the consent and meta data the app hands on, so the app's code can run.
package com.ironsource.mediationsdk

object IronSource {
    private val metaData = HashMap<String, String>()
    private var consent: Boolean? = null

    @JvmStatic
    fun setConsent(consent: Boolean) {
        this.consent = consent
    }

    @JvmStatic
    fun setMetaData(key: String, value: String) {
        metaData[key] = value
    }
}
