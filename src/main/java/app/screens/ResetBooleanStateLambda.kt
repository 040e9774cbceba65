/*
 * Sets the held MutableState to false each time it is invoked.
 */
package app.screens

class ResetBooleanStateLambda(private val showNewsletterFtu: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNewsletterFtu.value = false
    }
}
