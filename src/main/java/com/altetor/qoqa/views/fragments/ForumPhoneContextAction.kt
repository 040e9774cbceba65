/*
 * Zero-argument callback that asks the phone authentication fragment's view model to send an SMS,
 * passing the Context captured at construction.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context

class ForumPhoneContextAction(forumNeedPhoneAuthenticationFragment: ForumNeedPhoneAuthenticationFragment, context: Context) : Function0<Unit> {
    val fragment: ForumNeedPhoneAuthenticationFragment = forumNeedPhoneAuthenticationFragment
    val context: Context = context

    override fun invoke() {
        fragment.getViewModel().sendSms(context)
    }
}
