/*
 * Suspends until the modal bottom sheet state finishes showing its sheet.
 */
package app.screens

suspend fun ScanCouponBottomSheetCoroutine(owner: androidx.compose.material.ModalBottomSheetState) {
    owner.show()
}
