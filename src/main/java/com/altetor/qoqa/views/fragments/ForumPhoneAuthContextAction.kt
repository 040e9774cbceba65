/*
 * A callback that starts the view model's authentication using the Context captured at
 * construction, not one looked up at call time.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import kotlin.jvm.internal.Lambda

class ForumPhoneAuthContextAction(
    val fragment: ForumNeedPhoneAuthenticationFragment,
    val context: Context
) : Lambda<Unit>(0), Function0<Unit> {

	override fun invoke() {
		fragment.viewModel.authenticate(context)
	}
}
