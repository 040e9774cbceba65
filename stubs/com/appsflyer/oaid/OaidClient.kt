/*
 * Stand-in for AppsFlyer's optional OAID add-on (com.appsflyer.oaid, not served here): it reads the Open Anonymous
 * Device Identifier of some Chinese vendors' devices. This machine has no OAID provider, so fetch finds none.
 */
package com.appsflyer.oaid

import android.content.Context

class OaidClient(private val context: Context) {

    class Info(val id: String?, val lat: Boolean?)

    private var logging = false

    fun setLogging(enabled: Boolean) {
        logging = enabled
    }

    fun fetch(): Info? = null
}
