/*
 * Carries the campaign screen's arguments between a Bundle and a data class. toBundle writes three
 * keys, and fromBundle reads them back, requiring campaignId to be present.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of CampaignFragment, under the keys that ActionOrdersFragmentToCampaignFragment writes. */
data class CampaignFragmentArgs(
    val campaignId: String?,
    val chooseAddress: Boolean = false,
    val imageTransitionName: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignId", campaignId)
        result.putBoolean("chooseAddress", chooseAddress)
        result.putString("imageTransitionName", imageTransitionName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignFragmentArgs {
            bundle.classLoader = CampaignFragmentArgs::class.java.classLoader
            // Only the key's presence is checked, not its value: a bundle holding campaignId as
            // null passes and yields a null id.
            if (!bundle.containsKey("campaignId")) {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            // A missing chooseAddress reads as false and a missing transition name as null,
            // matching the constructor defaults.
            return CampaignFragmentArgs(
                bundle.getString("campaignId"),
                bundle.getBoolean("chooseAddress", false),
                bundle.getString("imageTransitionName")
            )
        }
    }
}
