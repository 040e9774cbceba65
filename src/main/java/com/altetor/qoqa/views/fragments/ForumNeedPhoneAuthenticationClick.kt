/*
 * A click callback that asks the forum view model to check authentication, handing it a
 * ForumPhoneAuth built from the same fragment.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda

class ForumNeedPhoneAuthenticationClick(
    val fragment: ForumNeedPhoneAuthenticationFragment
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		fragment.viewModel.checkAuthentication(ForumPhoneAuth(fragment))
	}
}
