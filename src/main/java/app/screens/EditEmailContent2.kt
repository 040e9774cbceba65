package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment
import app.ui.components.StateCard
import app.ui.components.ToolbarState

class EditEmailContent2(private val fragment: AccountEditEmailFragment) : (d2.g_2, Int) -> Unit {
    override fun invoke(g: d2.g_2, changed: Int) {
        // When the masked flags equal 0b0010 and r() is true, only v() runs and the toolbar is not
        // rebuilt.
        if ((changed and 0b1011) != 0b0010 || !g.r()) {
            // The title is looked up again on every pass. The back icon click goes to
            // AccountEditEmailNavLambda.
            val state = ToolbarState(
                title = fragment.getString(R.string.account_edit_mail_title),
                showBack = true,
                onIconClick = AccountEditEmailNavLambda(fragment)
            )
            StateCard.render(
                state,
                null,
                androidx.activity.o_2.q(
                    g,
                    -940748953,
                    EditEmailContent(fragment)
                ),
                g,
                384,
                2
            )
        } else {
            g.v()
        }
    }
}
