/*
 * Stores each filled string in filledText, then passes it and the current enabledProvider result
 * to state.onFilled when that callback is set.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

class FilledTextLambda(
    val state: TextFieldState,
    val enabledProvider: Function0<Boolean>,
    val filledText: d2.k1<String>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(filled: String) {
        filledText.value = filled
        val onFilled = state.onFilled
        if (onFilled != null) {
            onFilled(filled, enabledProvider())
        }
    }
}
