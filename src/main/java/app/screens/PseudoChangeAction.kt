package app.screens

import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager as h_2
import androidx.compose.foundation.text.KeyboardActionScope as p0_2

class PseudoChangeAction(
    val fragment: AccountPseudoFragment,
    val loadingState: h_2,
    val pseudoText: MutableState<String>
) : Function1<p0_2, Unit> {
    override fun invoke(scope: p0_2) {
        val viewModel = fragment.viewModel
        val pseudoInput = pseudoText.value
        // The pseudo is sent as typed, with no trimming or blank check, before
        // the focus is cleared (forced).
        viewModel.addPseudo(pseudoInput)
        loadingState.clearFocus(true)
    }
}
