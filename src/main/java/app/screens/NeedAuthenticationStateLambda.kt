package app.screens

import android.view.View
import androidx.navigation.fragment.findNavController
import app.viewmodel2.PhoneValidationViewModel
import com.altetor.qoqa.databinding.FragmentNeedAuthenticationBinding
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment

/**
 * Shows the phone validation state on the need-authentication screen: the phone as the server
 * knows it, the code entry (with its validate and edit buttons) once a code was sent, and closes
 * the screen when the phone is validated.
 */
internal class NeedAuthenticationStateLambda(
    private val view: View,
    private val fragment: NeedAuthenticationFragment,
) : (PhoneValidationViewModel.UiState) -> Unit {
    override fun invoke(state: PhoneValidationViewModel.UiState) {
        val binding = FragmentNeedAuthenticationBinding.bind(view)
        // Only a different phone is written back, so typing is not disturbed.
        if (binding.accountEditPhoneInputPhone.text.toString() != state.phone) {
            binding.accountEditPhoneInputPhone.setText(state.phone)
        }
        binding.accountEditPhoneInputPhone.isEnabled = !state.showCodeInput
        val codeVisibility = if (state.showCodeInput) View.VISIBLE else View.GONE
        binding.accountEditPhoneInputCode.visibility = codeVisibility
        binding.accountEditPhoneButtonValidate.visibility = codeVisibility
        binding.accountEditPhoneButtonEdit.visibility = codeVisibility
        if (state.phoneValidated) {
            fragment.findNavController().navigateUp()
        }
    }
}
