/*
 * Forwards a result's E field, the fragment's checkout use case and the fragment.q() value to
 * GoogleSignInHelper.handleResult, and does nothing when q() returns null.
 */
package com.altetor.qoqa.views.fragments

import app.deeplink.GoogleSignInHelper
import kotlin.jvm.internal.Lambda

class GuestRegisterResultHandler(val fragment: GuestRegisterFragment) : Lambda<Unit>(1), Function1<androidx.activity.result.a_2, Unit> {
    override fun invoke(result: androidx.activity.result.a_2) {
        val fragment = fragment
        val activity = fragment.q()
        if (activity != null) {
            GoogleSignInHelper.handleResult(fragment.checkoutUseCase, result.E, activity)
        }
    }
}
