/*
 * Two-argument callback for phone editing: it stores the new text on the fragment's view model,
 * then copies the busy flag into the shared state so composables reading it recompose.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment
import kotlin.jvm.internal.Lambda

class AccountEditPhoneValueLambda(
    val fragment: AccountEditPhoneFragment,
    val busyState: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {
    override fun invoke(newValue: String, isBusy: Boolean) {
        fragment.viewModel.apply {
            phone = newValue
        }
        busyState.value = isBusy
    }
}
