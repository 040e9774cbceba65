package app.screens

import androidx.compose.ui.platform.z3_2
import navigation.NavigationHelper

class OtherOffersHistoryNavAction(
    val fragment: com.altetor.qoqa.views.fragments.OtherFragment,
) : () -> Unit {
    override fun invoke() {
        // Goes to offers history from this fragment with no arguments.
        NavigationHelper.navigate(
            z3_2.n(fragment),
            ch.alpsoft.qoqa.ui.R.id.action_otherFragment_to_offersHistoryFragment,
            null,
        )
    }
}
