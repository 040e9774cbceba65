package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose

/**
 * Purpose properties.
 */
data class PurposeProps(
        val checked: Boolean,
        val legitimateInterestChecked: Boolean,
        val purpose: TCFPurpose
)
