package app.checkout2

import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState

// Records whether the sheet is open and always accepts the new sheet value
@OptIn(ExperimentalMaterialApi::class)
public class SheetCollapseCallback(private val collapsible: MutableState<Boolean>) : (BottomSheetValue) -> Boolean {
    public override operator fun invoke(it: BottomSheetValue): Boolean {
        // Any value other than Collapsed counts as open.
        collapsible.value = it != BottomSheetValue.Collapsed
        // Always true, so no sheet state change is ever blocked.
        return true
    }
}
