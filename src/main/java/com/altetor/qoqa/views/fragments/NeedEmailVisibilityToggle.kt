/*
 * Flips the email repository's forum-terms flag on each invoke, then copies the flag's new value
 * into visibleState, so the two stay equal after every call.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class NeedEmailVisibilityToggle(
    val fragment: NeedEmailAuthenticationFragment,
    val visibleState: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val repository = fragment.emailRepository
        repository.setForumTermsAccepted(!fragment.emailRepository.forumTermsAccepted)
        this.visibleState.value = fragment.emailRepository.forumTermsAccepted
    }
}
