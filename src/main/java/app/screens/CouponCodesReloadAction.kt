/*
 * Reload action for the coupon codes screen: asks the view model to refresh used codes, then sets
 * the shared flag true.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.altetor.qoqa.views.fragments.CouponCodesFragment

class CouponCodesReloadAction(private val fragment: CouponCodesFragment, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshUsed()
        state.value = true
    }
}
