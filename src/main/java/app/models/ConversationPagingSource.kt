/*
 * Loads one conversation thread page by page for Paging, using Int page numbers starting at 1 and
 * requesting 20 items each time through retryIO. Alongside the paging results it publishes a
 * coarse DONE, LOADING or ERROR status into the shared state LiveData, where LOADING is set only
 * for the first page.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiService
import app.support2.retryIO
import ch.altetor.api.json.Conversation

class ConversationPagingSource(
        private val state: MutableLiveData<LoadState>,
        private val qoqaServer: ApiService,
        private val languageModel: LanguageModel,
        private val conversationId: String,
) : PagingSource<Int, Conversation>() {
    enum class LoadState {
        DONE, LOADING, ERROR
    }

    override fun getRefreshKey(pagingState: PagingState<Int, Conversation>): Int? {
        return pagingState.anchorPosition?.let {
            val anchorPosition = it
            val anchorPage = pagingState.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page number from a neighbouring key: prevKey 2 gives 3, or, with
            // no previous page, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Conversation> {
        val pageNumber = params.key ?: 1

        if (pageNumber == 1) {
            state.value = LoadState.LOADING
        }

        val result = try {
            retryIO { qoqaServer.getConversations(conversationId, languageModel.currentLanguage, pageNumber, 20) }
        } catch (e: Exception) {
            state.value = LoadState.ERROR
            return LoadResult.Error(e)
        }

        state.value = LoadState.DONE

        // prevKey is null on page 1. nextKey stops only when meta.isLastPage is true, so null or
        // false keeps paging.
        return LoadResult.Page(
                data = result.conversations ?: emptyList(),
                prevKey = if ((pageNumber - 1) < 1) null else pageNumber - 1,
                nextKey = if (result.meta.isLastPage != true) pageNumber + 1 else null
        )
    }
}
