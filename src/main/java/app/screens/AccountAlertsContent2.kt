package app.screens

import androidx.activity.o_2
import androidx.compose.runtime.Composer
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.misc.b_2

class AccountAlertsContent2(private val fragment: AccountAlertsFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips only when the caller reports no change and the composer allows skipping; otherwise
        // the card is rebuilt.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The toolbar shows the localized alert title, and its action goes to
            // AccountAlertsLambda for this fragment.
            StateCard(
                QaraqToolbarState(
                    title = b_2.v(R.string.account_alert_title, composer),
                    action = AccountAlertsLambda(fragment)
                ),
                null,
                o_2.q(composer, -1038429599, AccountAlertsBody(fragment)),
                composer,
                384,
                2
            )
        }
    }
}
