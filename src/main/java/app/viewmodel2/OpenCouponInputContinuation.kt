package app.viewmodel2

internal suspend fun openCouponInput(viewModel: ScanCouponViewModel, it: String): Pair<Boolean, Nothing?> {
    viewModel.validateCoupon(it)
    // Always reports success with no error, whatever validateCoupon decided.
    return true to null
}
