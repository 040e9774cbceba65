/*
 * Keeps CCPA consent as a four-character string. saveConsent builds CCPAData from its arguments
 * plus the in-memory optOut, checks the encoded string against CcpaStringValidator.ccpaRegex and
 * passes it to storeCCPAString; readCcpaData reads it back and maps each character to one field.
 * The timestamp is saved first, so it is recorded even when the string is rejected.
 */
package app.ccpa

import androidx.compose.ui.platform.z_2
import app.devicestorage.DeviceStorage
import ccpastring.CcpaStringValidator
import com.usercentrics.ccpa.CCPAData
import com.usercentrics.ccpa.CCPAException
import logging.Logger
import time.TimeProvider

class CcpaStorage(val logger: Logger, val storage: DeviceStorage) : CcpaRepository {
    private val version = 1
    private val ccpaClient: com.usercentrics.ccpa.a_2 =
        com.usercentrics.ccpa.a_2(storage.uspStorage) { debugMsg: String -> logger.debug(debugMsg, null) }
    /**
     * Stays null until setOptOut runs, and each later saveConsent passes it as the fourth CCPAData
     * argument.
     */
    private var optOut: Boolean? = null

    override fun saveConsent(optOutSale: Boolean?, doNotSell: Boolean) {
        val timestamp = TimeProvider().now
        storage.saveCcpaTimestamp(timestamp)
        val ccpaData = CCPAData(version, optOutSale, doNotSell, optOut)
        com.usercentrics.ccpa.a_2.a(version)
        val ccpaString = ccpaData.a()
        if (CcpaStringValidator.ccpaRegex.matches(ccpaString)) {
            ccpaClient.a_5.storeCCPAString(ccpaString)
        } else {
            throw CCPAException("Invalid CCPA String: $ccpaString", null)
        }
    }

    override fun setOptOut(optOut: Boolean?) {
        this.optOut = optOut
        // The returned CCPAData is discarded; one effect of the call is that a stored string
        // failing the regex is cleared.
        readCcpaData()
    }

    override fun readCcpaData(): CCPAData {
        com.usercentrics.ccpa.a_2.a(version)
        val storedString = ccpaClient.a_5
        val storedValue = storedString.value

        // A missing, blank or invalid stored value falls back to an empty version-1 string
        val ccpaString: String = if (storedValue != null && !storedValue.isBlank()) {
            if (!CcpaStringValidator.ccpaRegex.matches(storedValue)) {
                ccpaClient.b.invoke("Stored CCPA String is invalid: $storedValue")
                storedString.clear()
                "1---"
            } else {
                storedValue
            }
        } else {
            "1---"
        }

        // Each of the four characters becomes one constructor argument, so any other length is
        // rejected before indexing.
        if (ccpaString.length != 4) {
            throw CCPAException("Cannot parse the CCPA String: $ccpaString", null)
        }

        // toInt on a non-digit first character throws NumberFormatException, a subclass of
        // IllegalArgumentException, so it is rewrapped here with the cause kept.
        try {
            return CCPAData(
                ccpaString[0].toString().toInt(),
                z_2.f(ccpaString[1]),
                z_2.f(ccpaString[2]),
                z_2.f(ccpaString[3])
            )
        } catch (e: IllegalArgumentException) {
            throw CCPAException("Cannot parse the CCPA String: $ccpaString", e)
        }
    }

}
