package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

class CampaignOrdersNavigateAction(val fragment: CampaignOrdersFragment) : () -> Any {
    override fun invoke(): Any {
        // The result is returned as Any so callers receive whatever the call yields.
        return z3_2.n(fragment).o()
    }

}
