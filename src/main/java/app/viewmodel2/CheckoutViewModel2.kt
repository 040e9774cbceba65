/*
 * Lists the offer history in pages for a query that the screen sets. setState stores the query in
 * stateLiveData. resultsFlow turns each new query into a fresh Pager whose data sources come from
 * InputStateInit and receive stateLiveData2 and integerLiveData. The StateFlow properties
 * republish those LiveData values for Compose, and sortableWebsites is launched once at creation.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.misc.toFlowState
import app.models.LanguageModel
import app.models.OfferHistoryDataSource
import app.models.UserModel
import app.models.WebsitesRepository
import io.reactivex.disposables.CompositeDisposable
import ch.altetor.api.json.Website
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OffersHistoryViewModel : ViewModel(), KoinComponent {

    val stateLiveData = MutableLiveData(OfferHistoryQuery())

    val stateLiveData2 = MutableLiveData<OfferHistoryDataSource.LoadState>()

    val websitesLiveData = MutableLiveData<List<Website>>()

    val integerLiveData = MutableLiveData<Int>()

    /**
     * Mirror of the last query set. It is never null, since setState replaces null with a default
     * query.
     */
    private var state = OfferHistoryQuery()

    private val userModel: UserModel by inject()
    val apiService: ApiService by inject()
    val languageModel: LanguageModel by inject()
    val websitesRepository: WebsitesRepository by inject()

    private val disposables = CompositeDisposable()

    /**
     * flatMapLatest drops the previous Pager when a new query arrives. Pages of 20 items are
     * cached in viewModelScope, so a new collector does not reload them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val resultsFlow = stateLiveData.toFlowState().flatMapLatest { Pager(PagingConfig(pageSize = 20), pagingSourceFactory = InputStateInit(it)).flow }.cachedIn(viewModelScope)

    init {
        setState(OfferHistoryQuery())
        viewModelScope.launch { sortableWebsites() }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The history's pages for the query set (what the screen lists). */
    val offers get() = resultsFlow

    /** The first page's load state (the screen shows a spinner until DONE). */
    val loadingState: StateFlow<OfferHistoryDataSource.LoadState?> =
        stateLiveData2.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The query set (search text, shops, period). */
    val query: StateFlow<OfferHistoryQuery?> =
        stateLiveData.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, stateLiveData.value)

    /** The shops offered as filters. */
    val websites: StateFlow<List<Website>?> =
        websitesLiveData.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun setState(purchaseQuery: OfferHistoryQuery?) {
        // Since state is never null, setState(null) always passes this check and posts a fresh
        // default query.
        if (purchaseQuery != state) {
            state = purchaseQuery ?: OfferHistoryQuery()
            stateLiveData.value = state
        }
    }
}
