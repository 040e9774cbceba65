// Stand-in for the consent SDK's com.usercentrics.ccpa.CCPAData and CCPAException (not served here): the US privacy
// (CCPA) values and their 4-character string, e.g. version 1, notice given, no opt-out, LSPA unknown -> "1YN-".
package com.usercentrics.ccpa

data class CCPAData(val version: Int, val optOutSale: Boolean?, val doNotSell: Boolean?, val optOut: Boolean?) {

    /** The US privacy string: the version digit, then Y, N or - for each of the three flags. */
    fun a(): String = "$version${flag(optOutSale)}${flag(doNotSell)}${flag(optOut)}"

    private fun flag(value: Boolean?): Char = when (value) {
        true -> 'Y'
        false -> 'N'
        null -> '-'
    }
}

class CCPAException(message: String, cause: Throwable?) : Exception(message, cause)
