/*
 * Writes the given string into the held state; the Boolean is ignored.
 */
package app.screens

class StateStringUpdater(val state: androidx.compose.runtime.MutableState<String>) :
    (String, Boolean) -> Unit {
    override fun invoke(value: String, flag: Boolean) {
        state.value = value
    }
}
