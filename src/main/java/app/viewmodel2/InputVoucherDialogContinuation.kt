package app.viewmodel2

/**
 * Delegates straight to applyDiscountCode and returns its result unchanged.
 */
internal suspend fun inputVoucherDialog(viewModel: CheckoutViewModel, voucher: String) = viewModel.applyDiscountCode(voucher)
