package app.screens

import app.viewmodel2.AccountViewModel2
import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import kotlin.jvm.internal.Lambda

/**
 * Submits the entered pseudo.
 *
 * If the pseudo is blank, sets the confirmed flag instead.
 * Otherwise, calls viewModel.addPseudo(pseudo).
 * Always calls controller.b(true).
 */
internal class PseudoSubmitAction(
    private val fragment: AccountPseudoFragment,
    private val controller: s2.h_2,
    private val inputState: androidx.compose.runtime.MutableState<String>,
    private val confirmedState: androidx.compose.runtime.MutableState<Boolean>,
) : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {

    override fun invoke() {
        val pseudo = inputState.value
        // The result of bw.n_2.O picks the branch: true sets the confirmed flag, false sends the
        // pseudo to addPseudo.
        if (!bw.n_2.O(pseudo)) {
            (fragment.viewModel.value as AccountViewModel2).addPseudo(pseudo)
        } else {
            confirmedState.value = true
        }
        // Runs after either branch, so the controller is told on every submit.
        controller.b(true)
    }
}
