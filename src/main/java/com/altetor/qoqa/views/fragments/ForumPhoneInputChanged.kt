/*
 * Two-argument text-change callback that copies each new phone value into both the fragment's view
 * model and a Compose state, so the two stay in step; the Boolean argument is ignored.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState

class ForumPhoneInputChanged(forumNeedPhoneAuthenticationFragment1: ForumNeedPhoneAuthenticationFragment, mutableTextState: MutableState<String>) : Function2<String, Boolean, Unit> {
    val fragment: ForumNeedPhoneAuthenticationFragment = forumNeedPhoneAuthenticationFragment1
    val phoneState: MutableState<String> = mutableTextState

    override fun invoke(value: String, ignored: Boolean) {
        fragment.getViewModel().phone = value
        phoneState.value = value
    }
}
