package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature

/**
 * Special feature properties.
 */
data class SpecialFeatureProps(
        val checked: Boolean,
        val specialFeature: TCFSpecialFeature
)
