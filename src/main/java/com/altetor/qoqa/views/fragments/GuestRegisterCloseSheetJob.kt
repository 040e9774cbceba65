package com.altetor.qoqa.views.fragments

internal suspend fun closeGuestRegisterSheet(parentBottomSheet: androidx.compose.material.BottomSheetScaffoldState) {
    // An exception from the close call is swallowed, so the launching coroutine never fails.
    try {
        parentBottomSheet.bottomSheetState.collapse()
    } catch (e: Exception) {
        // failures while closing the sheet are ignored
    }
}
