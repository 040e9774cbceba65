/*
 * Callback for bottom-sheet value changes: it sets the flag true for any value other than
 * Collapsed and always returns true.
 */
package checkout

import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.MutableState

class SheetCollapsedListener(
        private val collapsedState: MutableState<Boolean>
) : (BottomSheetValue) -> Boolean {
    override fun invoke(it: BottomSheetValue): Boolean {
        collapsedState.value = it != BottomSheetValue.Collapsed

        return true
    }
}
