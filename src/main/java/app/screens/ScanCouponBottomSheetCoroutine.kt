package app.screens

/**
 * Suspends only as long as owner.k does, and returns nothing itself.
 */
suspend fun ScanCouponBottomSheetCoroutine(owner: a2.u3_2) {
    owner.k()
}
