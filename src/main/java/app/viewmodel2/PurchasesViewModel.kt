package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.api.ApiService
import app.database2.NotificationService
import app.database2.SessionService
import app.entity.PurchaseEntity
import app.models.LanguageModel
import app.models.PurchaseMediator
import app.models.UserModel
import app.models.WebsitesRepository

/**
 * The account's purchases, paged from the server into the database by PurchaseMediator and
 * filtered by the current PurchaseQuery. viewmodels.OrdersViewModel names this class.
 */
@OptIn(ExperimentalPagingApi::class)
class PurchasesViewModel(
    val api: ApiService,
    val languageModel: LanguageModel,
    val userModel: UserModel,
    val websitesRepository: WebsitesRepository,
    val purchasesDao: SessionService,
    val remoteKeysDao: NotificationService,
) : BaseViewModel() {
    val defaultFilter = PurchaseQuery()
    val filter = MutableLiveData(defaultFilter)
    // Filled by the mediator from each page's meta block
    val websiteIds = MutableLiveData<List<String>>()
    val websites = websitesRepository.websites

    // Every new query (even an equal one) starts a new pager, so setting it reloads the list.
    val purchases: LiveData<PagingData<PurchaseEntity>> = filter.switchMap { query ->
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = PurchaseMediator(remoteKeysDao, purchasesDao, api, userModel, languageModel, query ?: defaultFilter, websiteIds),
            pagingSourceFactory = { purchasesDao.getSession() }
        ).liveData.cachedIn(viewModelScope)
    }

    fun setQuery(query: PurchaseQuery) {
        filter.value = query
    }

    fun loadOrders(query: PurchaseQuery) {
        filter.value = query
    }
}
