/*
 * Builds, while composing, a success-type full-screen dialog state whose message formats
 * pseudoName into a string resource. The whole body runs inside one replaceable group.
 */
package app.viewmodel2

import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer
import app.misc.getFormattedString
import app.misc.getStringResource

class PseudoAccountSuccessDialog(val viewModel: AccountViewModel2, private val pseudoName: String) : (Composer, Int) -> FullScreenQaraqDialogState {
    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // replaceable group around the composable body
        composer.startReplaceableGroup(-936790897)
        // Only onDismiss is supplied, which runs RefreshAlertLambda with the held
        // AccountViewModel2, and no dismiss button is shown.
        val dialogState = FullScreenQaraqDialogState(
                title = getStringResource(R.string.account_add_pseudo_success_title, composer),
                subtitle = getFormattedString(R.string.account_add_pseudo_success_message, arrayOf<Any>(pseudoName), composer),
                acceptButtonText = getStringResource(R.string.account_add_pseudo_success_back, composer),
                onDismiss = RefreshAlertLambda(viewModel),
                type = DialogType.SUCCESS,
                showDismissButton = false
        )
        // The group must be closed after all resource lookups and before returning, pairing the
        // start above.
        composer.endReplaceableGroup()
        return dialogState
    }
}
