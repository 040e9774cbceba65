package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.api.ApiService
import app.database2.NotificationService
import app.database2.SessionService
import app.entity.PurchaseEntity
import app.entity.WebsiteEntity
import app.models.LanguageModel
import app.models.PurchaseMediator
import app.models.UserModel
import app.models.WebsitesRepository
import app.support2.ResultSuccess
import data.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import models.PurchaseEntry
import org.joda.time.DateTime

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
    // The stored websites (the repository's last success)
    @Suppress("UNCHECKED_CAST")
    val websites: LiveData<List<WebsiteEntity>?> = websitesRepository.websites.map { (it as? ResultSuccess<*>)?.data as? List<WebsiteEntity> }

    /**
     * The years a purchase can be filtered by: this year down to the first website's first offer (2005 without one).
     * The screen reads it when the year field is tapped, so it follows the websites for as long as the view model lives.
     */
    val years = MutableLiveData<List<String>>()
    private val yearsUpdater = Observer<List<WebsiteEntity>?> { list ->
        val first = list.orEmpty().firstNotNullOfOrNull { w -> w.firstOfferDate?.let { DateTime(it).year } } ?: 2005
        years.value = (DateTime().year downTo first).map { it.toString() }
    }

    // Every new query (even an equal one) starts a new pager, so setting it reloads the list.
    val pages: LiveData<PagingData<PurchaseEntity>> = filter.switchMap { query ->
        Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            remoteMediator = PurchaseMediator(remoteKeysDao, purchasesDao, api, userModel, languageModel, query ?: defaultFilter, websiteIds),
            pagingSourceFactory = { purchasesDao.getSession() }
        ).liveData.cachedIn(viewModelScope)
    }

    // Holds the pages loaded so far; reading an item near the end asks for the next page.
    private val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<PurchaseEntity>() {
        override fun areItemsTheSame(oldItem: PurchaseEntity, newItem: PurchaseEntity) = oldItem.reference == newItem.reference
        override fun areContentsTheSame(oldItem: PurchaseEntity, newItem: PurchaseEntity) = oldItem == newItem
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    })

    /** The orders list: the loaded purchases, a new list at each page update. */
    val purchases = MutableLiveData<List<PurchaseEntry>>()

    /** Loading while the list (re)loads from the server, ERROR when that failed. */
    val status: LiveData<Resource.Status> = differ.loadStateFlow.map {
        when (it.mediator?.refresh ?: it.refresh) {
            is LoadState.Loading -> Resource.Status.LOADING
            is LoadState.Error -> Resource.Status.ERROR
            else -> Resource.Status.SUCCESS
        }
    }.asLiveData()

    init {
        websites.observeForever(yearsUpdater)
        differ.addOnPagesUpdatedListener { purchases.value = LoadedPurchases(differ, differ.itemCount) }
        viewModelScope.launch { pages.asFlow().collectLatest { differ.submitData(it) } }
    }

    override fun onCleared() {
        super.onCleared()
        websites.removeObserver(yearsUpdater)
    }

    fun setQuery(query: PurchaseQuery) {
        filter.value = query
    }

    fun setFilter(query: PurchaseQuery) {
        filter.value = query
    }

    fun loadOrders(query: PurchaseQuery) {
        filter.value = query
    }

    /** The first [size] loaded purchases; each read tells the pager which item is shown. */
    private class LoadedPurchases(val differ: AsyncPagingDataDiffer<PurchaseEntity>, override val size: Int) : AbstractList<PurchaseEntry>() {
        override fun get(index: Int) = PurchaseEntry(differ.getItem(index)!!)
        override fun equals(other: Any?) = this === other
        override fun hashCode() = System.identityHashCode(this)
    }
}
