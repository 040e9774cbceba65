/*
 * Applies a voucher through the discounts view model's session store and returns a success flag
 * plus an optional error message.
 */
package app.viewmodel2

import app.support2.parseErrors
import ch.altetor.api.json.UserDiscount
import retrofit2.HttpException

class ApplyVoucherCoroutine(
    private val discountViewModel: CheckoutDiscountsViewModel,
    private val voucherCode: String,
) {
    /**
     * Succeeds even when no returned discount matches code, and a match is linked under
     * voucherCode. A failure returns the first parsed error's detail, or null.
     */
    suspend operator fun invoke(code: String): Pair<Boolean, String?> {
        return try {
            val linkedDiscounts: List<UserDiscount> = discountViewModel.sessionStore.applyVoucher(code)
            val discount = linkedDiscounts.find { it.codeName.equals(code, ignoreCase = true) }
            if (discount != null) {
                discountViewModel.linkDiscount(voucherCode, discount)
            }
            Pair(true, null)
        } catch (e: Exception) {
            val errors = (e as? HttpException).parseErrors().errors
            return Pair(false, errors?.firstOrNull()?.detail)
        }
    }
}
