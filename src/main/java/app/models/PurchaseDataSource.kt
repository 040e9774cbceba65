/*
 * Pages a user's purchases from the API, filtered by the query's websites, year and text, starting
 * at page 1. Each load reports its progress through the shared state LiveData and publishes the
 * website ids from the response meta. It returns the page sorted with PurchaseComparator, and that
 * sorting applies within a page, not across pages.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.entity.PurchaseEntity
import app.interop.toPurchaseEntity
import app.support2.retryIO
import app.viewmodel2.PurchaseQuery
import ch.altetor.api.json.Purchases

class PurchaseDataSource(
    private val params: PurchaseQuery,
    private val allWebsiteIds: MutableLiveData<List<String>>,
    private val state: MutableLiveData<LoadState>,
    private val qoqaServer: ApiService,
    private val languageModel: LanguageModel,
    private val userModel: UserModel
) : PagingSource<Int, PurchaseEntity>() {

    enum class LoadState {
        DONE,
        LOADING,
        ERROR
    }

    override fun getRefreshKey(state: PagingState<Int, PurchaseEntity>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the key of the page nearest the anchor. A prevKey of 2 gives 3. For page 1,
            // prevKey is null, so a nextKey of 2 minus 1 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PurchaseEntity> {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1
        // only the first page shows the loading state
        if (page == 1) {
            state.postValue(LoadState.LOADING)
        }
        val response: Purchases = try {
            retryIO {
                // The load argument shadows the constructor's params, which is why the query
                // fields use the qualified this@ references.
                qoqaServer.getPurchases(
                    userModel.authorizationHeader ?: "", languageModel.currentLanguage,
                    page,
                    this@PurchaseDataSource.params.websites.map { it.second }.toTypedArray(),
                    this@PurchaseDataSource.params.year,
                    null,
                    this@PurchaseDataSource.params.query,
                    20,
                    true
                )
            }
        } catch (exception: Exception) {
            // A failure after retries sets ERROR on any page, not only on the first.
            state.postValue(LoadState.ERROR)
            return LoadResult.Error(exception)
        }
        allWebsiteIds.postValue(response.meta?.websitesIds)
        state.postValue(LoadState.DONE)
        val purchases = response.purchases?.map { purchase -> purchase.toPurchaseEntity() } ?: emptyList()
        val data = purchases.sortedWith(PurchaseComparator())
        val prevKey = if (page - 1 < 1) null else page - 1
        // A missing meta and an isLastPage of false both keep paging.
        val nextKey = if (response.meta?.isLastPage != true) page + 1 else null
        return LoadResult.Page(data, prevKey, nextKey)
    }
}
