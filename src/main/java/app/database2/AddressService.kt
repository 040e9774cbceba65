/*
 * Declares suspending operations on PushTopicSubscriptionEntity records: bulk add and remove over
 * untyped lists, a per-id check, a full fetch, a clear, and writes taking a string plus a flag.
 */
package app.database2

import app.entity.PushTopicSubscriptionEntity

interface AddressService {
    suspend fun addAddresses(newAddresses: ArrayList<*>): Any?

    suspend fun removeAddresses(addresses: ArrayList<*>): Any?

    suspend fun saveAddress(offerId: String, notificationId: Boolean): Any?

    suspend fun containsAddress(id: String): Boolean

    suspend fun fetchAddress(): List<PushTopicSubscriptionEntity>

    suspend fun clearAddresses()

    suspend fun updateAddress(varian: String, address: Boolean): Any?
}
