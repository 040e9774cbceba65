package app.screens

import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import androidx.compose.runtime.MutableState
import s2.h_2
import app.ui4.p0_2

class PseudoChangeAction(
    val fragment: AccountPseudoFragment,
    val loadingState: h_2,
    val pseudoText: k1<String>
) : Function1<p0_2, Unit> {
    override fun invoke(scope: p0_2) {
        val viewModel = fragment.getViewModel()
        val pseudoInput = pseudoText.value
        // The pseudo is sent as typed, with no trimming or blank check, before
        // loadingState.b(true).
        viewModel.addPseudo(pseudoInput)
        loadingState.b(true)
    }
}
