package app.viewmodel2

import androidx.compose.runtime.Composer
import app.misc.getStringResource
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Errors

/**
 * Shown when a login is refused because the account is locked (error code 44): the server's
 * title and detail, and a button that sends the unlock instructions to the login entered.
 */
class AccountLockedDialogContent(
    private val error: Errors.Error,
    private val viewModel: ConnectionViewModel,
    private val login: String,
) : (Composer, Int) -> BaseItemState {
    override fun invoke(composer: Composer, changed: Int): BaseItemState =
        FullScreenQaraqDialogState(
            title = error.title.orEmpty(),
            subtitle = error.detail,
            acceptButtonText = getStringResource(R.string.account_locked_send_unlock, composer),
            onAccept = LaunchNamedAction(viewModel, login),
            dismissButtonText = getStringResource(android.R.string.cancel, composer),
            onDismiss = ClearWarningAction(viewModel),
            type = DialogType.WARNING,
        )
}
