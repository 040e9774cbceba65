/*
 * Navigation arguments read from a Bundle. campaignId must be present or an
 * IllegalArgumentException is thrown, though its value may be null, and numberOfOrder defaults to
 * 0 when absent.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class CampaignOrdersFragmentArgs(
    val campaignId: String?,
    val numberOfOrder: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignOrdersFragmentArgs {
            // The class loader is set before any value is read, for the Bundle's own unparcelling.
            bundle.classLoader = CampaignOrdersFragmentArgs::class.java.classLoader
            return CampaignOrdersFragmentArgs(
                if (bundle.containsKey("campaignId")) bundle.getString("campaignId")
                else throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue"),
                if (bundle.containsKey("numberOfOrder")) bundle.getInt("numberOfOrder") else 0
            )
        }
    }
}
