/*
 * Handles bottom sheet state changes: when the sheet becomes Hidden, it shows MainActivity's
 * bottom bar again and hides the software keyboard if there is a controller.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetValue
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.OrdersFragment

internal class OrdersHiddenCallback(
    private val fragment: OrdersFragment,
    private val hiddenListener: androidx.compose.ui.platform.SoftwareKeyboardController?,
) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(visibleItem: ModalBottomSheetValue): Boolean {
        if (visibleItem == ModalBottomSheetValue.Hidden) {
            (fragment.activity as MainActivity).setBottomBarVisible(true)
            hiddenListener?.hide()
        }

        // It always returns true, so every sheet state change is accepted.
        return true
    }
}
