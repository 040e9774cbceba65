/*
 * Loads pages of past offers from the server for the Paging library, 20 per page, filtered by the
 * OfferHistoryQuery. Page keys are 1-based page numbers. Each load also stores the server's total
 * count in offerCount and a LoadState in state for observers.
 */
package app.models

import app.api.ApiService
import app.support2.retryIO
import app.support2.sanitize
import app.viewmodel2.OfferHistoryQuery
import ch.altetor.api.json.OffersHistory.Offer
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class OfferHistoryDataSource(private val params: OfferHistoryQuery, private val offerCount: MutableLiveData<Int>, private val state: MutableLiveData<LoadState>,
    private val qoqaServer: ApiService,
    private val languageModel: LanguageModel, ) :
    PagingSource<Int, Offer>() {

    enum class LoadState { DONE, LOADING, ERROR }

    /**
     * prevKey + 1 or nextKey - 1 both give the key of the page nearest the anchor; for example,
     * prevKey 2 gives page 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Offer>): Int? = state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
            anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Offer> {
        // A null key means the first load, which starts at page 1.
        val start = params.key ?: 1

        // Only the first page reports LOADING; later pages go straight to DONE or ERROR.
        if (start == 1) {
            state.value = LoadState.LOADING
        }
        val result = try {
            retryIO {
                val websites = this.params.websites.map { it.second }.toTypedArray()
                // A year that is not a number is sent as null.
                val year = this.params.year?.let { it.toIntOrNull()?.toString() }
                // A month of 3 is sent as "03"; a non-numeric month throws here and ends as ERROR.
                val month = this.params.month?.let { "%02d".format(it.toInt()) }
                return@retryIO qoqaServer.getOffersHistory(languageModel.currentLanguage, websites, year, month, start, 20, this.params.query?.let { sanitize(it) })
            }
        } catch (ex: Exception) {
            state.value = LoadState.ERROR
            return LoadResult.Error(ex)
        }
        val meta = result.meta
        meta?.totalCount?.let { offerCount.value = it.toInt() }
        state.value = LoadState.DONE
        // For page 1, the previous key is null; the next key is start + 1 unless the server marks
        // the page as the last.
        return LoadResult.Page(result.offers ?: emptyList(), (start - 1).takeIf { it >= 1 }, (start + 1).takeIf { result.meta?.isLastPage != true })
    }
}
