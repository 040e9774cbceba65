package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class TogglePhoneAuthAction(
    private val fragment: ForumNeedPhoneAuthenticationFragment,
    private val checkedState: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val viewModel = fragment.accountManager
        // The stored flag is flipped, then read back. This way the checkbox mirrors the preferences
        // rather than an assumed value.
        viewModel.setForumTermsAccepted(!fragment.accountManager.forumTermsAccepted)
        val accepted = fragment.accountManager.forumTermsAccepted
        this.checkedState.value = accepted
    }
}
