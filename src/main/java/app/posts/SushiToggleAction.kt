/*
 * Calls onToggle with the stored sushi and the state's value read at click time. The state itself
 * is not changed here.
 */
package app.posts

import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Sushi

class SushiToggleAction(
    private val onToggle: (Sushi, Boolean) -> Unit,
    private val sushi: Sushi,
    private val isChecked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onToggle(sushi, isChecked.value)
    }
}
