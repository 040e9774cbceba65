/*
 * Wraps a CampaignAddressesFragment in a no-argument function that pops its navigation back stack
 * and returns whether a destination was popped.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import kotlin.jvm.internal.Lambda

internal class CampaignAddressesNavigateUp(private val fragment: CampaignAddressesFragment) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return fragment.findNavController().popBackStack()
    }

}
