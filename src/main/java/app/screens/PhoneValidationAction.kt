package app.screens

import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment
import kotlin.jvm.functions.Function0

/**
 * Clears the error state when the entered phone is not blank, otherwise flags an error.
 */
class PhoneValidationAction(
    private val fragment: AccountEditPhoneFragment,
    private val phoneState: d2.k1<String>,
    private val hasError: d2.k1<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        val phone = phoneState.value
        // isBlank treats whitespace-only input as empty, so "   " sets the error.
        if (!phone.isBlank()) {
            hasError.value = false
            val viewModel = fragment.viewModel
            viewModel.setPhoneError(null)
        } else {
            // setPhoneError is not called here, so any earlier view-model error stays as it was.
            hasError.value = true
        }
    }
}
