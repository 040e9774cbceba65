/*
 * Contract for storing CCPA consent flags and reading them back as CCPAData.
 */
package app.ccpa

import com.usercentrics.ccpa.CCPAData

interface CcpaRepository {
    fun saveConsent(optOutSale: Boolean?, doNotSell: Boolean)
    fun setOptOut(optOut: Boolean?)
    fun readCcpaData(): CCPAData
}
