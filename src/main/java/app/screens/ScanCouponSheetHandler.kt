/*
 * Sheet value callback. When the sheet becomes Hidden, the main activity's bottom bar is shown
 * again. It returns true for every value, so no change is refused.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetValue
import com.altetor.qoqa.views.fragments.ScanCouponFragment

internal class ScanCouponSheetHandler(private val fragment: ScanCouponFragment) : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        if (it == ModalBottomSheetValue.Hidden) {
            val mainActivity = fragment.mainActivity
            mainActivity.setBottomBarVisible(true)
        }
        return true
    }
}
