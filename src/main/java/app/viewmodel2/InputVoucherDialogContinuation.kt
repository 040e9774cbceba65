/*
 * Suspending wrapper that hands the voucher to CheckoutViewModel.applyVoucher and returns its
 * result.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

internal suspend fun inputVoucherDialog(viewModel: CheckoutViewModel, voucher: String) = viewModel.applyVoucher(voucher)
