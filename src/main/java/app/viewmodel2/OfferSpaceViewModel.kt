/*
 * Keeps an offer's spaces, stocks, loading flag, selected stock and quantity selection in
 * LiveData, and StateMerger folds them into one State stream for the UI. Stock polling lives in a
 * single fetchJob on viewModelScope: fetchStock and selectOfferStock cancel the running job before
 * starting another or stopping, and onCleared cancels it. The offer and its spaces are loaded by
 * fetchOfferSpaceContinuation, and polling is done by FetchStockJob, both handed this view model.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.ApiBundle
import app.models.OfferStatusRepository
import app.support2.CoroutineErrorHandler
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json_api.Offer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class OfferSpaceViewModel(val repository: ApiBundle, val stockRepository: OfferStatusRepository) : BaseViewModel() {
    val offerSpaces = MutableLiveData<List<OfferSpace>>()
    val stock = MutableLiveData<Map<String, ProductStock>>()
    private val loading = MutableLiveData<Boolean>()
    val offer = MutableLiveData<Offer>()
    internal val selectedStockId = MutableLiveData<String>()
    private val lastSelection = MutableLiveData<Map<String, Map<Int, Int>>>()

    /**
     * Holds only the latest product's entry: each select call publishes the old map extended by
     * the new entry, then replaces it with a one-entry map.
     */
    private var selection: MutableMap<String, Map<Int, Int>> = mutableMapOf()
    /**
     * Must stay below the LiveData fields, because StateMerger's init registers them as sources
     * while this property is initialized.
     */
    val state = StateMerger(this)
    /**
     * Set to the offer's id by fetchStock and to the chosen stock id by selectOfferStock.
     */
    var offerId: String? = null
    private var fetchJob: Job? = null
    override fun onCleared() {
        fetchJob?.cancel()
    }

    /**
     * Replaces any running poll with a new fetchJob; the synchronized block keeps setting offerId,
     * cancelling and reassigning fetchJob together when called from several threads.
     */
    fun fetchStock(offer: Offer, skipHowLearnMore: Boolean) {
        synchronized(this) {
            offerId = offer.id
            fetchJob?.cancel()
            fetchJob = viewModelScope.launch(CoroutineErrorHandler()) {
                offer.startAt?.let { startAt ->
                    if (startAt.isAfterNow && !skipHowLearnMore) {
                        timber.log.Timber.d("Offer#$offerId start at $startAt, delay fetching stocks")
                        delay(startAt.millis - DateTime().millis)
                    }
                }
                timber.log.Timber.d("Start fetching stocks polling")
                val job = launch(CoroutineErrorHandler()) {
                    with(FetchStockJob(this@OfferSpaceViewModel, skipHowLearnMore)) { fetch() }
                }
                // Joining keeps fetchJob active until polling ends, and cancelling fetchJob also
                // cancels this child.
                job.join()
            }
        }
    }

    /** Loads the offer by its id in the app's language, then polls its stocks as fetchStock does. */
    suspend fun fetchOfferById(offerId: String) {
        val fetched = repository.apiClient.getOffer(offerId, repository.languageModel.currentLanguage)
        offer.value = fetched
        // skipHowLearnMore is false here, so an offer that starts later delays polling until its
        // start.
        fetchStock(fetched, false)
    }

    /** Loads the offer's spaces and the offer, then polls its stocks ([refresh]: the preview's, with the user's authorization). */
    fun loadStock(offerId: String, refresh: Boolean) {
        viewModelScope.launch(CoroutineErrorHandler()) { fetchOfferSpaceContinuation(this@OfferSpaceViewModel, offerId, refresh) }
    }

    /**
     * Example: with selection {A={0=2}}, selectQuantity(5, "B") publishes {A={0=2}, B={0=5}} and
     * leaves selection as {B={0=5}}; the quantity is always stored under index 0.
     */
    fun selectQuantity(quantity: Int, productId: String) {
        // The previous selection, extended with the new entry, is published as the last selection
        val oldSelection = selection
        oldSelection[productId] = mapOf(0 to quantity)
        selection = mutableMapOf(productId to mapOf(0 to quantity))
        lastSelection.value = oldSelection
    }

    fun setSelection(productId: String, selection: Map<Int, Int>) {
        val oldSelection = this.selection
        oldSelection[productId] = selection
        this.selection = mutableMapOf(productId to selection)
        lastSelection.value = oldSelection
    }

    /**
     * Every branch cancels the running poll; only a non-null id with refresh starts a new
     * FetchStockJob, with skipHowLearnMore false and no wait for the offer's start.
     */
    fun selectOfferStock(offerStockId: String?, refresh: Boolean) {
        if (offerStockId == null) {
            fetchJob?.cancel()
        } else {
            offerId = offerStockId
            if (refresh) {
                // clear polling job to avoid 2 jobs in this viewModelScope
                fetchJob?.cancel()
                fetchJob = viewModelScope.launch(CoroutineErrorHandler()) {
                    with(FetchStockJob(this@OfferSpaceViewModel, false)) { fetch() }
                }
            } else {
                fetchJob?.cancel()
            }
        }
    }

    data class State(
        val offerSpaces: List<OfferSpace>,
        val stock: Map<String, ProductStock>,
        val loading: Boolean,
        val lastSelection: Map<String, Map<Int, Int>>?,
        val offer: Offer?,
        val selectedOfferStockId: String?,
    )

    /**
     * Caches the latest value from each of the six sources and emits a complete State whenever any
     * one changes.
     */
    class StateMerger(viewModel: OfferSpaceViewModel) : MediatorLiveData<State>() {
        private var offerSpaces: List<OfferSpace>? = null
        private var stock: Map<String, ProductStock>? = null
        private var loading: Boolean = false
        private var lastSelection: Map<String, Map<Int, Int>> = mutableMapOf()
        private var offer: Offer? = null
        private var selectedStockId: String? = null

        init {
            addSource(viewModel.offerSpaces) {
                offerSpaces = it
                emitState()
            }
            addSource(viewModel.stock) {
                stock = it
                emitState()
            }
            addSource(viewModel.loading) {
                loading = it
                emitState()
            }
            addSource(viewModel.lastSelection) {
                lastSelection = it
                emitState()
            }
            addSource(viewModel.offer) {
                offer = it
                emitState()
            }
            addSource(viewModel.selectedStockId) {
                selectedStockId = it
                emitState()
            }
        }

        private fun emitState() {
            // Sources that have not delivered yet appear as an empty list or map, false or null.
            value = State(
                offerSpaces = offerSpaces ?: emptyList(),
                stock = stock ?: emptyMap(),
                loading = loading,
                lastSelection = lastSelection,
                offer = offer,
                selectedOfferStockId = selectedStockId
            )
        }
    }
}
