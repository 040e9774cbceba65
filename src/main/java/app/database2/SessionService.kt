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
     * The return type is non-null, unlike the Any? results here.
     */
    suspend fun findUser(id: String): PurchaseEntity
}
