/*
 * Reads the campaignId navigation argument from a Bundle into a typed holder. The key must be
 * present, but its value may be null.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class CampaignAddressesFragmentArgs(
    val campaignId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignAddressesFragmentArgs {
            // The class loader is set before any read, so stored values are unpacked with this
            // app's classes.
            bundle.classLoader = CampaignAddressesFragmentArgs::class.java.classLoader
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                __campaignId = bundle.getString("campaignId")
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            return CampaignAddressesFragmentArgs(__campaignId)
        }
    }
}
