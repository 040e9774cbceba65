/*
 * Composable lambda that renders a StateCard with AccountPiqassoContentLambda as its content,
 * unless Compose reports that this call can be skipped; the card's toolbar carries the account
 * Piqasso title string and AccountPiqassoNavLambda.
 */
package app.screens

import androidx.compose.runtime.Composer
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountPiqassoFragment
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class AccountPiqassoComposable(
        @JvmField val fragment: AccountPiqassoFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(c: Composer, changed: Int) {
        // Renders unless the masked bits equal 0b0010 while the composer is skipping; changed
        // 0b0010 with skipping true skips, while 0b0011 masks to 0b0011 and renders.
        if ((changed and 0b1011) != 0b0010 || !c.skipping) {
            StateCard.Render(
                    QaraqToolbarState(
                            fragment.getString(R.string.account_piqasso_title),
                            null,
                            true,
                            null,
                            null,
                            AccountPiqassoNavLambda(fragment),
                            122
                    ),
                    null,
                    androidx.activity.o_2.q(c, -844929601, AccountPiqassoContentLambda(fragment)),
                    c,
                    384,
                    2
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
