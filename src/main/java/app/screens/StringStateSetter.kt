/*
 * Writes each received string into the held current-category state.
 */
package app.screens

class StringStateSetter(private val currentCategory: androidx.compose.runtime.MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        currentCategory.value = it
    }
}
