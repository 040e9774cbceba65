/*
 * Loads filtered purchase pages from the server for a Paging pager. Each page's purchases go to
 * the session service, and their per-item page keys go to the notification service. A refresh
 * clears both stores before writing. An append reads the next page number from the last loaded
 * item's key, and a prepend always stops. Website IDs from the response metadata are posted to a
 * live-data field.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.api.ApiService
import app.database2.NotificationService
import app.database2.SessionService
import app.entity.PurchaseEntity
import app.entity.PurchaseEntityRemoteKeys
import app.interop.toPurchaseEntity
import app.support2.retryIO
import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.utils.RetryException
import java.io.IOException
import java.io.InvalidObjectException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class PurchaseMediator(
    private val purchasesRemoteKeyDao: NotificationService,
    private val purchasesDao: SessionService,
    private val qoqaServer: ApiService,
    private val userModel: UserModel,
    private val languageModel: LanguageModel,
    private val filterQuery: PurchaseQuery,
    val userWebsiteIds: MutableLiveData<List<String>>,
) : RemoteMediator<Int, PurchaseEntity>() {
    private val pageSize = 20
    private val initialPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PurchaseEntity>
    ): MediatorResult {
        try {
            val page = when (loadType) {
                LoadType.REFRESH -> {
                    // A refresh restarts at the page holding the item nearest the anchor: a stored
                    // nextKey of 3 gives page 2, and with no key it uses page 1.
                    findRemoteKey(state)?.nextKey?.minus(1) ?: initialPage
                }

                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    // An append with no loaded item throws, and a stored null nextKey means the
                    // last page already arrived.
                    val remoteKey = findLastRemoteKey(state) ?: throw InvalidObjectException("Result is empty")
                    remoteKey.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            val result = retryIO {
                qoqaServer.getPurchases(
                    token = userModel.getAuthorizationHeader() ?: "",
                    locale = languageModel.currentLanguage,
                    page = page,
                    websites = filterQuery.websites.map { it.second }.toTypedArray(),
                    year = filterQuery.year,
                    month = null,
                    query = filterQuery.query,
                    perPage = pageSize,
                    withCampaign = true,
                )
            }
            // The value is null when the response has no metadata.
            userWebsiteIds.value = result.meta?.websitesIds
            val isLastPage = result.meta?.isLastPage == true
            // Both stores are cleared only after the request succeeds, so a failed refresh leaves
            // the old list in place.
            if (loadType == LoadType.REFRESH) {
                purchasesRemoteKeyDao.clearNotifications()
                purchasesDao.clearSession()
            }
            // Every item on a page gets the same keys. Page 1 has no prevKey, and page 3 gets
            // prevKey 2 and nextKey 4 unless it is the last page.
            val prevKey = if (page == initialPage) null else page - 1
            val nextKey = if (isLastPage) null else page + 1
            val data = result.purchases?.map { it.toPurchaseEntity() }?.sortedWith(PurchaseComparator()) ?: emptyList()
            val keys = data.map { PurchaseEntityRemoteKeys(it.reference, prevKey, nextKey) }
            purchasesRemoteKeyDao.saveNotifications(ArrayList(keys))
            purchasesDao.storeSessionData(data)
            return MediatorResult.Success(endOfPaginationReached = isLastPage)
        } catch (e: IOException) {
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        } catch (e: RetryException) {
            // Unwraps the retry failure so the pager reports the underlying cause.
            return MediatorResult.Error(e.cause ?: e)
        }
    }

    private suspend fun findRemoteKey(state: PagingState<Int, PurchaseEntity>): PurchaseEntityRemoteKeys? {
        // Returns null when there is no anchor, no nearby item or no item id, which makes a
        // refresh start at page 1.
        val anchorPosition = state.anchorPosition ?: return null

        // Item nearest to the anchor position; null when no loaded page holds data.
        val item = state.closestItemToPosition(anchorPosition) ?: return null
        return purchasesRemoteKeyDao.markNotificationRead(item.id ?: return null)
    }

    private suspend fun findLastRemoteKey(state: PagingState<Int, PurchaseEntity>): PurchaseEntityRemoteKeys? {
        // The key of the last item on the last non-empty page gives the next page to append.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.let { data ->
            purchasesRemoteKeyDao.markNotificationRead(data.reference)
        }
    }
}
