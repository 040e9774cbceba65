package app.viewmodel2

internal class UpdateShippingAddressCoroutine(
    private val vm: AddressViewModel,
    private val cartId: String?,
    private val websiteIdentifier: String?,
    private val addressId: String,
    private val sameAddress: Boolean?,
) {
    suspend fun run() {
        try {
            // Null arguments get defaults: the cart id becomes "-1", the website becomes empty
            // and the same-address flag becomes true.
            vm.repository.value.setShippingAddress(
                cartId ?: "-1",
                websiteIdentifier ?: "",
                addressId,
                sameAddress ?: true
            )
            // Loading is cleared on both paths before reload or error handling.
            vm.isLoading.value = false
            vm.refresh()
        } catch (c: Exception) {
            vm.isLoading.value = false
            vm.handleError(c)
        }
    }
}
