/*
 * Hides the main activity's bottom bar, then launches BottomSheetCoroutine with the sheet state in
 * the given scope. The returned Job lets callers cancel or join that work.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetState
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.OrdersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ShowOrdersCoroutine(
    private val fragment: OrdersFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : Function0<Job> {

    override fun invoke(): Job {
        (fragment.activity as MainActivity).setBottomBarVisible(false)
        return scope.launch(block = BottomSheetCoroutine(sheetState))
    }
}
