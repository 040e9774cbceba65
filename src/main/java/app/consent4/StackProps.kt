package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFStack

/**
 * Stack properties.
 */
data class StackProps(
        val checked: Boolean,
        val stack: TCFStack
)
