/*
 * A callback that starts a coroutine to collapse the bottom sheet and returns false at once,
 * before the collapse finishes.
 */
package com.altetor.qoqa.views.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Closes the sheet in the background and returns false. */
internal class GuestRegisterCloseSheetAction(
    private val scope: CoroutineScope,
    private val parentBottomSheet: androidx.compose.material.BottomSheetScaffoldState
) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch {
            closeGuestRegisterSheet(parentBottomSheet)
        }
        // The result never depends on whether the collapse succeeds.
        return false
    }
}
