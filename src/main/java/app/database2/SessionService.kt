package app.database2

import androidx.paging.PagingSource
import app.entity.PurchaseEntity

interface SessionService {
    /**
     * Unlike the other members, getSession is not suspending.
     */
    fun getSession(): PagingSource<Int, PurchaseEntity>

    suspend fun storeSessionData(id: List<*>): Any?

    suspend fun clearSession()

    /**
     * The stored purchase with this id, null when none is stored (the order screen then shows
     * only the server's version).
     */
    suspend fun findUser(id: String): PurchaseEntity?
}
