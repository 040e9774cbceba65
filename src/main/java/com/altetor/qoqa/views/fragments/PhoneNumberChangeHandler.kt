/*
 * A two-argument callback that writes a new phone number to both the fragment's view model and a
 * Compose state, ignoring the Boolean argument.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PhoneNumberChangeHandler(
    private val fragment: ForumNeedPhoneAuthenticationFragment,
    private val phoneNumberState: MutableState<String>,
) : Lambda<Unit>(2), (String, Boolean) -> Unit {
    override fun invoke(value: String, related: Boolean) {
        value.let {
            fragment.viewModel.phoneNumber = it
            phoneNumberState.setValue(it)
        }
    }
}
