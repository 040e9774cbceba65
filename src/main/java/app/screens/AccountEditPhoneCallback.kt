/*
 * Passes an entered phone code to both the Compose state behind the field and the fragment's view
 * model, keeping the two in step.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class AccountEditPhoneCallback(
    private val fragment: AccountEditPhoneFragment,
    private val phoneState: MutableState<String>
) : (String, Boolean) -> Unit {
    override fun invoke(code: String, verified: Boolean) {
        phoneState.value = code
        fragment.viewModel.code = code
    }
}
