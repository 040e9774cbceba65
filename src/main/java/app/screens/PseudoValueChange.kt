package app.screens

import androidx.compose.runtime.MutableState

/** The pseudo field's value change in AccountPseudoFormContent: stores the text and whether it is empty. */
class PseudoValueChange(
    private val isError: MutableState<Boolean>,
    private val pseudo: MutableState<String>,
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, empty: Boolean) {
        pseudo.value = value
        isError.value = empty
    }
}
