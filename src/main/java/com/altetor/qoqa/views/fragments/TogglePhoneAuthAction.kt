/*
 * Flips forum-terms acceptance in the view model, then writes the value read back from the view
 * model into checkedState, so the UI mirrors what the view model holds.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda

class TogglePhoneAuthAction(
    private val fragment: ForumNeedPhoneAuthenticationFragment,
    private val checkedState: d2.k1<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val viewModel = fragment.viewModel
        viewModel.setForumTermsAccepted(!fragment.viewModel.isForumTermsAccepted())
        val accepted = fragment.viewModel.isForumTermsAccepted()
        this.checkedState.value = accepted
    }
}
