/*
 * A no-argument callback that replaces the view model's dialog event with withHandler bound to a
 * new FragmentEventHandler, and a null event stays null.
 */
package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda
import ui.FragmentEventHandler

internal class RefreshPhoneStatusAction(
    private val fragment: ForumNeedPhoneAuthenticationFragment,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val handler = FragmentEventHandler(fragment)
        val dialogEvent = fragment.viewModel.dialogEvent
        dialogEvent.value = dialogEvent.value?.withHandler(handler)
    }
}
