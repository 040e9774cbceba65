package com.altetor.qoqa.views.fragments

internal suspend fun closeGuestRegisterSheet(parentBottomSheet: a2.u_2) {
    // An exception from the close call is swallowed, so the launching coroutine never fails.
    try {
        parentBottomSheet.b.i()
    } catch (e: Exception) {
        // failures while closing the sheet are ignored
    }
}
