/*
 * Keeps a shared AddressesLiveData cache in step with the user's addresses on the API. Every call
 * needs an authorization header from userModel and throws NotConnectedException without one. `all`
 * fills the cache from the server. Delete, update and create change the cached list locally with
 * postValue, and a failed delete puts the address back.
 */
package app.models

import app.api.ApiService
import app.support2.retryIO
import ch.altetor.api.body.SaveAddressBody
import ch.altetor.api.json.Address
import com.altetor.qoqa.exceptions.NotConnectedException

class AddressesRepository(val api: ApiService, val config: LanguageModel, val userModel: UserModel) {
    val addressCache = AddressesLiveData()

    suspend fun all(): List<Address> {
        val header = userModel.authorizationHeader ?: throw NotConnectedException()

        var result: List<Address> = emptyList()

        // The cache is posted from inside the block passed to retryIO, so it only changes when the
        // fetch returns.
        retryIO(5) {
            result = api.getAddresses(header, config.language)
            addressCache.postValue(result)
        }

        return result
    }

    suspend fun deleteAddress(address: Address) {
        val header = userModel.authorizationHeader ?: throw NotConnectedException()
        // An address without an id was never stored on the server, so nothing is removed and the
        // call just returns.
        val id = address.id ?: return

        // Removes the address from the cache before the request is sent; a null cache becomes an
        // empty list.
        addressCache.postValue(addressCache.value?.filter { it.id != address.id } ?: listOf())

        try {
            api.deleteAddress(header, id, SaveAddressBody(null, config.language))
        } catch (e: Exception) {
            // On failure the removed address is put back at the head of the cache and the
            // exception is rethrown.
            addressCache.postValue(addressCache.value?.let { listOf(address) + it })

            throw e
        }
    }

    suspend fun saveAddress(address: Address): Address {
        val header = userModel.authorizationHeader ?: throw NotConnectedException()
        val id = address.id
        val body = SaveAddressBody(SaveAddressBody.AddressBody.fromAddress(address), config.language)

        return if (id != null) {
            val response = api.updateAddress(header, id, body)

            // Replaces cached entries whose id matches the server response; a null cache becomes
            // an empty list.
            addressCache.postValue(addressCache.value?.map {
                if (it.id == response.id) {
                    response
                } else {
                    it
                }
            } ?: listOf())

            response
        } else {
            val response = api.createAddress(header, body)

            // A newly created address is placed first, ahead of any cached entries.
            addressCache.postValue(listOf(response) + (addressCache.value ?: listOf()))

            response
        }
    }
}
