package app.viewmodel2

internal class UpdateShippingAddressCoroutine(
    private val vm: AddressViewModel,
    private val addressId: String?,
    private val street: String?,
    private val note: String?,
    private val setDeliveryAddress: Boolean?,
) {
    suspend fun run() {
        try {
            // Null arguments get defaults: the id becomes "-1", the street becomes empty and the
            // delivery flag becomes true.
            vm.repository.value.setShippingAddress(
                id = addressId ?: "-1",
                street = street ?: "",
                note = note,
                setDeliveryAddress ?: true
            )
            // Loading is cleared on both paths before reload or error handling.
            vm.isLoading.value = false
            vm.reload()
        } catch (c: Exception) {
            vm.isLoading.value = false
            vm.handleError(c)
        }
    }
}
