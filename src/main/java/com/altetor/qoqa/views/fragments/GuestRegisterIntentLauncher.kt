/*
 * Passes the checkout use case's sign-in intent to launcher.a when fragment.q() is non-null. The
 * use case is first set up and then cleared with that value, and signInIntent() is built after
 * both; a null q() does nothing.
 */
package com.altetor.qoqa.views.fragments

import android.content.Intent
import kotlin.jvm.internal.Lambda

class GuestRegisterIntentLauncher(
    val fragment: GuestRegisterFragment,
    val launcher: y.j_2<Intent, androidx.activity.result.a_2>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        val activity = fragment.q()
        if (activity != null) {
            fragment.checkoutUseCase.setUp(activity)
            fragment.checkoutUseCase.clear(activity)
            val intent = fragment.checkoutUseCase.signInIntent()
            launcher.a(intent)
        }
    }
}
