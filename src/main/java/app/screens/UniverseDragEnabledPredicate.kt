package app.screens

import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Universe

class UniverseDragEnabledPredicate(
        @JvmField val universes: MutableState<List<Universe>>,
) : (qx.f_2, qx.f_2) -> Boolean {
    override fun invoke(s: qx.f_2, e: qx.f_2): Boolean {
        // Enabled only when s.a lies in 1..size; for three universes, 1 to 3.
        return s.a in 1..universes.value.size
    }
}
