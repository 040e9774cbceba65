package app.viewmodel2

import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composer
import app.misc.b_2

class PseudoAccountSuccessDialog(val viewModel: AccountViewModel2, private val pseudoName: String) : (Composer, Int) -> FullScreenQaraqDialogState {
    override fun invoke(composer: Composer, changed: Int): FullScreenQaraqDialogState {
        // replaceable group around the composable body
        composer.e(-936790897)
        val dialogState = FullScreenQaraqDialogState(
                title = b_2.v(R.string.account_add_pseudo_success_title, composer),
                subtitle = b_2.w(R.string.account_add_pseudo_success_message, arrayOf<Any>(pseudoName), composer),
                acceptButtonText = b_2.v(R.string.account_add_pseudo_success_back, composer),
                onDismiss = RefreshAlertLambda(viewModel),
                maxLines = 2,
                showDismissButton = false
        )
        composer.F()
        return dialogState
    }
}
