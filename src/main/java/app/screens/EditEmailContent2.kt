package app.screens

import androidx.compose.runtime.Composable
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment
import app.ui.components.StateCard
import app.ui.components.ToolbarState

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun EditEmailContent2(fragment: AccountEditEmailFragment): @Composable () -> Unit = {
        run {
            // The title is looked up again on every pass. The back icon click goes to
            // AccountEditEmailNavLambda.
            val state = ToolbarState(
                title = fragment.getString(R.string.account_edit_mail_title),
                showBack = true,
                action = AccountEditEmailNavLambda(fragment)
            )
            StateCard(
                state,
                content = EditEmailContent(fragment)
            )
        }
}
