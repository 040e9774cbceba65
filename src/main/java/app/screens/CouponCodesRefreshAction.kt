/*
 * Starts a coupon-code reload in the view model's scope and marks the screen as loading.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.support2.CouponModel2
import com.altetor.qoqa.views.fragments.CouponCodesFragment
import kotlinx.coroutines.launch

class CouponCodesRefreshAction(
    private val fragment: CouponCodesFragment,
    private val loading: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        // The reload runs CouponModel2 with CoroutineErrorHandler in its context; it is tied to
        // the view model's lifetime, and this call does not wait for it.
        viewModel.viewModelScope.launch(CoroutineErrorHandler(), block = CouponModel2(viewModel))
        // loading turns true as soon as the launch returns, not when the reload ends.
        loading.value = true
    }
}
