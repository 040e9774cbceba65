package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

/**
 * Vendor properties.
 */
data class VendorProps(
        val checked: Boolean,
        val legitimateInterestChecked: Boolean,
        val vendor: TCFVendor
)
