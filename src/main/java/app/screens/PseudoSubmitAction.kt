package app.screens

import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import kotlin.jvm.internal.Lambda

/**
 * Submits the entered pseudo.
 *
 * If the pseudo is blank, sets the confirmed flag instead.
 * Otherwise, calls viewModel.addPseudo(pseudo).
 * Always clears the focus (forced).
 */
internal class PseudoSubmitAction(
    private val fragment: AccountPseudoFragment,
    private val controller: androidx.compose.ui.focus.FocusManager,
    private val inputState: androidx.compose.runtime.MutableState<String>,
    private val confirmedState: androidx.compose.runtime.MutableState<Boolean>,
) : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {

    override fun invoke() {
        val pseudo = inputState.value
        // Whether the pseudo is blank picks the branch: true sets the confirmed flag, false sends the
        // pseudo to addPseudo.
        if (!pseudo.isBlank()) {
            fragment.viewModel.addPseudo(pseudo)
        } else {
            confirmedState.value = true
        }
        // Runs after either branch, so the controller is told on every submit.
        controller.clearFocus(true)
    }
}
