package app.screens

import androidx.compose.runtime.MutableState
import ch.altetor.api.json.Universe
import org.burnoutcrew.reorderable.ItemPosition

class UniverseDragEnabledPredicate(
        @JvmField val universes: MutableState<List<Universe>>,
) : (ItemPosition, ItemPosition) -> Boolean {
    override fun invoke(s: ItemPosition, e: ItemPosition): Boolean {
        // Enabled only when s.index lies in 1..size; for three universes, 1 to 3.
        return s.index in 1..universes.value.size
    }
}
