/*
 * Callback that writes the given string into a Compose state.
 */
package app.screens

import kotlin.jvm.internal.Lambda

class TextStateSetterLambda(
    public val text: androidx.compose.runtime.MutableState<String>,
) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    /**
     * The Boolean argument is ignored.
     */
    public override fun invoke(p1: String, p2: Boolean) {
        this@TextStateSetterLambda.text.value = p1
    }
}
