package app.models

import logging.Logger
import org.joda.time.DateTimeUtils

class TimeOffsetUpdater(
    private val model: OfferStatusRepository,
    private val callback: (Boolean) -> Unit
) {
    suspend fun update() {
        try {
            val resp = model.cartApi.getServerTime()
            resp.serverTime?.let {
                // Example: if the server is 1000 ms ahead, off is 1000 and Joda time reads 1000 ms
                // later. A null serverTime skips everything, including the callback.
                val off = it.millis - System.currentTimeMillis()
                DateTimeUtils.setCurrentMillisOffset(off)
                Logger.log("Set offset of $off for matching server")
                model.preferences.devicePreferences.setDateTimeOffset(off)
                callback(true)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            callback(false)
        }
    }
}
