package app.ui.components

import ye.r9_2

suspend fun customTextFieldDelayedScroll(
    textField: TextFieldState,
    valueState: d2.k1<Float>,
) {
    r9_2.r(150L)

    val scrollState = textField.scrollState ?: return
    val globalPosition = ue.g4_2.g(valueState.value)

    // Scrolls by the distance between the target position and the current scroll value
    val scrollTo = globalPosition - scrollState.e()
    q1.o0_2.c(scrollState, scrollTo)
}
