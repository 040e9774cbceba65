package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

/**
 * Selects a value from a TCF vendor.
 */
object VendorIdExtractor : (TCFVendor) -> Any?  {
    override fun invoke(vendor: TCFVendor): Any? {
        // Returns the vendor's g unchanged, which may be null, as the selection key.
        return vendor.g
    }
}
