/*
 * Asks the addresses repository for all addresses, discarding the result and logging any exception
 * instead of rethrowing it.
 */
package app.screens

import app.models.AddressesRepository
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import timber.log.Timber

suspend fun CheckoutAddressesFragment.checkoutAddressesLoadCoroutine() {
    try {
        val repository = addressesRepository as AddressesRepository
        repository.all()
    } catch (e: Exception) {
        Timber.e(e, "Can't get addresses!")
    }
}
