/*
 * Composes the account screen from the fragment's view model and the passed-in states. It reads
 * the view model's dialog stack and shows the top entry as a dialog when there is one. It then
 * renders a toolbar titled with the account title string around AccountScreenContentLambda, which
 * receives all six constructor values. The dialog group is emitted before the toolbar on every
 * pass.
 */
package app.screens

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.ui.components.BaseItemState
import app.components.ShowDialog
import app.components.ToolbarState
import app.components.render
import app.entity.UserStatsEntity
import app.support2.ImmutableStack
import app.support2.Result
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.AccountFragment

class AccountScreenLambda(
    private val fragment: AccountFragment,
    private val userState: State<User?>,
    private val isLoggedInState: State<Boolean>,
    private val launcher: ActivityResultLauncher<PickVisualMediaRequest>,
    private val profileState: State<Result<UserStatsEntity>?>,
    private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        // Skips only when the change bits under mask 0b1011 equal 0b0010 and the composer allows
        // skipping: $changed 0b0010 skips, while 0b0011 masks to 0b0011 and recomposes.
        if ((`$changed` and 0b1011).let{ `$dirty` -> `$dirty` == 0b0010 }
            && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // A null stack or a null top entry leaves content null, so no dialog is shown.
            var it: ImmutableStack? = androidx.activity.o_2.B(fragment.accountViewModel.dialogs,
                    `$composer`).value as ImmutableStack?
            val content = it?.peek() as ((Composer, Int) -> Any?)?
            // Shows the dialog on top of the stack, if any
            `$composer`.startReplaceableGroup(2130007055)
            if (content != null) {
                // The dialog entry is invoked here and its result must be a BaseItemState, or the
                // cast throws ClassCastException.
                ShowDialog(content(`$composer`, 0b000) as BaseItemState, `$composer`, 0b000)
            }
            `$composer`.endReplaceableGroup()
            // The title is looked up through fragment.getString on each composition, and showBack
            // is fixed to false.
            render(ToolbarState(title=fragment.getString(ch.alpsoft.qoqa.ui.R.string.account_title),
                    showBack=false), null, androidx.activity.o_2.q(`$composer`, 51588225,
                    AccountScreenContentLambda(fragment, userState, isLoggedInState, launcher, profileState,
                    composeView)), `$composer`, 0b000110000000, 2)
        }
    }
}
