package app.screens

import com.altetor.qoqa.views.fragments.CampaignFragment

class CampaignBackAction(@JvmField val fragment: CampaignFragment) : () -> Any? {
    /**
     * Returns the result of o() unchanged to the caller.
     */
    override operator fun invoke(): Any? {
        return androidx.compose.ui.platform.z3_2.n(
            fragment,
        ).o()
    }
}
