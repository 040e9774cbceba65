/*
 * Saves a new address from the pick-post-profile screen and requests the order with that address.
 * It then leaves the flow. Any failure is logged and shown as a server error toast.
 */
package app.screens

import android.widget.Toast
import app.logging.Logger2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.fragment.findNavController

class CreateAddressCoroutine(
    private val fragment: PickPostProfileFragment,
    private val address: Address,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            // The address is saved before the order id is checked, so a missing orderId still
            // leaves the address saved.
            val p02 = fragment.accountService.value.saveAddress(address)
            val orderId = fragment.getArgs().orderId ?: throw Exception("Expecting an orderId")
            val id = p02.id ?: throw Exception("Address don't have an ID!")
            // The order is requested with the new address id; the result is not used.
            fragment.sessionService.value.getOrder(orderId, id, null, null)

            // Pops four destinations back up the navigation stack.
            repeat(4) { fragment.findNavController().navigateUp() }
        } catch (e: Exception) {
            Logger2.d(e)
            Toast.makeText(fragment.context, R.string.error_contact_server, Toast.LENGTH_LONG)
                .show()
        }
    }
}
