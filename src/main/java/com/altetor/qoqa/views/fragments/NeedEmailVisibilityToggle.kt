package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import lt.a_2
import mt.l_2

class NeedEmailVisibilityToggle(
    val fragment: NeedEmailAuthenticationFragment,
    val visibleState: MutableState<Boolean>,
) : l_2(0), a_2<ys.u_2> {
    override fun invoke(): ys.u_2 {
        val repository = fragment.emailRepository.value
        // Flips the stored flag, then copies the new value into visibleState so both agree.
        repository.forumTermsAccepted = !fragment.emailRepository.value.forumTermsAccepted
        this.visibleState.value = fragment.emailRepository.value.forumTermsAccepted
        return ys.u_2.a
    }
}
