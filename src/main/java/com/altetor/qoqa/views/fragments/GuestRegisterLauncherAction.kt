/*
 * When fragment.q() is non-null, hands it to registerUseCase.value.setActivity. Only if the
 * captured context is also a g_2 does it then call registerForResult with that context; otherwise
 * that step is skipped.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import kotlin.jvm.internal.Lambda

class GuestRegisterLauncherAction(
    val fragment: GuestRegisterFragment,
    val context: Context?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        val activity = fragment.q()
        if (activity != null) {
            val registerUseCase = fragment.registerUseCase
            registerUseCase.value.setActivity(activity)
            val context = context
            if (context is androidx.activity.result.g_2) {
                registerUseCase.value.registerForResult(context)
            }
        }
    }
}
