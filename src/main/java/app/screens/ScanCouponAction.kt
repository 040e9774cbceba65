/*
 * Closes the scan coupon bottom sheet. It makes the main activity's bottom bar visible, then
 * launches a coroutine that hides the sheet.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanCouponAction(
    private val fragment: ScanCouponFragment,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val hostState: ModalBottomSheetState
) : () -> Job {
    override fun invoke(): Job {
        // The bottom bar is shown again before the coroutine is launched.
        fragment.mainActivity.setBottomBarVisible(true)
        // hide() is a suspend function, so it runs inside the launched Job, and that Job is
        // returned to the caller.
        return coroutineScope.launch { hostState.hide() }
    }
}
