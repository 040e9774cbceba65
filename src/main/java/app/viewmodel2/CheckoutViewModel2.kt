package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.camera.internal.QueryMapper
import app.misc.toFlowState
import app.models.LanguageModel
import app.models.OfferHistoryDataSource
import app.models.UserModel
import app.models.WebsitesRepository
import app.rx.DisposableBag
import ch.altetor.api.json.Website
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckoutViewModel2 : ViewModel(), KoinComponent {

    val stateLiveData = MutableLiveData(OfferHistoryQuery())

    val stateLiveData2 = MutableLiveData<OfferHistoryDataSource.LoadState>()

    val websitesLiveData = MutableLiveData<List<Website>>()

    val integerLiveData = MutableLiveData<Int>()

    private var state = OfferHistoryQuery()

    private val userModel: UserModel by inject()
    val apiService: ApiService by inject()
    val languageModel: LanguageModel by inject()
    val websitesRepository: WebsitesRepository by inject()

    private val disposables = DisposableBag()

    /**
     * Each query set on stateLiveData is mapped through QueryMapper into the results.
     */
    val resultsFlow = stateLiveData.map(QueryMapper(1, this)).toFlowState()

    init {
        setState(OfferHistoryQuery())
        // Website loading starts with the ViewModel and is cancelled with viewModelScope.
        viewModelScope.launch { sortableWebsitesCoroutine() }
    }

    override fun onCleared() {
        // Releases the subscriptions held in the bag once the ViewModel is cleared.
        disposables.dispose()
    }

    fun setState(purchaseQuery: OfferHistoryQuery?) {
        // Equal queries are ignored so observers are not re-notified; null always differs from
        // state, so it resets to the default and emits.
        if (purchaseQuery != state) {
            state = purchaseQuery ?: OfferHistoryQuery()
            stateLiveData.value = state
        }
    }
}
