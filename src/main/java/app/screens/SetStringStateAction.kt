/*
 * Writes each received string into the Compose state. The Boolean argument is not read.
 */
package app.screens

class SetStringStateAction(private val state: androidx.compose.runtime.MutableState<String>) : (String, Boolean) -> Unit {
    override fun invoke(value: String, isValid: Boolean) {
        state.value = value
    }
}
