package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CampaignAddressesFragment
import kotlin.jvm.internal.Lambda

internal class CampaignAddressesNavigateUp(private val fragment: CampaignAddressesFragment) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // The result of o() is returned unchanged to the caller.
        return z3_2.n(fragment).o()
    }

}
