/*
 * Declares suspending bulk add, remove and clear calls, plus a non-suspending LiveData that
 * callers observe for PushTopicKindWithPushTopic lists.
 */
package app.database2

import androidx.lifecycle.LiveData
import app.entity.PushTopicKindWithPushTopic

interface BasketService {
    suspend fun addBasketEntries(entities: ArrayList<*>): Any?

    suspend fun removeBasketEntries(items: ArrayList<*>): Any?

    fun observeBasket(): LiveData<List<PushTopicKindWithPushTopic>>

    suspend fun clearBasket()
}
