/*
 * Fetches the discounts and writes them to the view model; fetch errors reach the caller.
 */
package app.viewmodel2

class RefreshDiscountsAction(private val viewModel: AccountDiscountsViewModel) {

    suspend fun refreshDiscounts() {
        viewModel.discounts.value = viewModel.discountRepository.fetchDiscounts()
    }
}
