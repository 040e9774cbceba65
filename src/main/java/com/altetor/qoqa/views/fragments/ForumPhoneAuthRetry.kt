/*
 * Zero-argument callback that asks the phone authentication fragment's view model to reset the
 * code entry.
 */
package com.altetor.qoqa.views.fragments

class ForumPhoneAuthRetry(forumNeedPhoneAuthenticationFragment: ForumNeedPhoneAuthenticationFragment) : Function0<Unit> {
    val fragment: ForumNeedPhoneAuthenticationFragment = forumNeedPhoneAuthenticationFragment

    override fun invoke() {
        fragment.getViewModel().resetCodeEntry()
    }
}
