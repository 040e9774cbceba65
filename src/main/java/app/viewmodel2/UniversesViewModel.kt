/*
 * Builds the state for the universes screen. The repository LiveData and the flag LiveData fields
 * feed a StateMediator, which caches the latest value of each and publishes one combined State on
 * every change. Successful universe results are scanned for the soonest offer stop. That stop
 * schedules a single delayed reload, held in refreshJob and cancelled when the view model is
 * cleared. Remote config overrides mosaic slider images and gates the alerts onboarding card,
 * whose visibility refreshOnboardingCard computes from the user, device preferences and local
 * subscriptions.
 */
package app.viewmodel2

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.altetor.api.json.MarketingCard
import ch.altetor.api.json.Universe
import androidx.compose.runtime.Composable
import app.models.AlertsRepository
import app.models.AppPreferences
import app.models.MarketingCardRepository
import app.models.UniversesRepository
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import app.support2.Result
import app.entity.MarketingCardEntity
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Field order matters here. The observer is created after the source LiveData fields, so
 * StateMediator's init can subscribe to them, and the init block below runs after that.
 */
class UniversesViewModel(
    val settings: AppPreferences,
    val userStore: UserModel,
    val notificationsRepository: AlertsRepository,
    val universesRepository: UniversesRepository,
    val marketingRepository: MarketingCardRepository,
) : BaseViewModel() {

    /**
     * Set by refreshAll around its network calls.
     */
    internal val loading = MutableLiveData<Boolean>()
    val showNotificationWarning = MutableLiveData<Boolean>()
    val notificationsFooterVisible = MutableLiveData<Boolean>()
    val notificationsCardVisible = MutableLiveData<Boolean>()
    val darkMode = MutableLiveData<Boolean>()

    /**
     * Generic arguments are erased, so at runtime this cast only checks that the value is a
     * LiveData.
     */
    @Suppress("UNCHECKED_CAST")
    private val universesSource = universesRepository.universes as LiveData<Result<List<Universe>>>
    val groupNotificationCardDisplayed = MutableLiveData<Boolean>()

    @Suppress("UNCHECKED_CAST")
    private val marketingCardsSource = marketingRepository.marketingCards as LiveData<Result<List<MarketingCardEntity>?>>
    /**
     * Starts as an empty ImmutableStack rather than null, so it holds a value before anything is
     * pushed.
     */
    val composableContent =
        MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(ImmutableStack())

    /**
     * Pending delayed reload. A successful universes result that has an offer stop cancels this
     * job and replaces it, so at most one reload is waiting.
     */
    private var refreshJob: Job? = null

    val observer = StateMediator(this)

    init {
        // Computes the onboarding card flags once, when the view model is created.
        viewModelScope.launch(CoroutineErrorHandler()) {
            refreshOnboardingCard(this@UniversesViewModel)
        }
    }
    override fun onCleared() {
        // Stops a pending delayed reload. viewModelScope itself is also cancelled by the framework
        // at this point.
        refreshJob?.cancel()
    }

    /** Reloads universes and marketing cards from the server, showing the loading state meanwhile, failed or not. */
    suspend fun refreshAll() {
        loading.value = true
        try {
            // Universes are refreshed before marketing cards. If this call throws, the marketing
            // refresh is skipped, but the finally block still clears loading.
            universesRepository.refreshUniverses()
            marketingRepository.refreshMarketingCards()
        } finally {
            loading.value = false
        }
    }

    /** Drops the marketing card [id] from the mosaic. */
    suspend fun dismissMosaicCard(id: String) = marketingRepository.dismissMarketingCard(id)

    /**
     * Signed out, the subscription flag comes from device preferences; signed in, it comes from
     * the user's backend field, where null counts as not subscribed. A subscription in the
     * notifications repository also counts. Example: a signed-in user with a null field and no
     * local subscription gets the footer, and gets the card only if it was never clicked and the
     * remote config flag is true.
     */
    suspend fun refreshOnboardingCard(viewModel: UniversesViewModel = this) {
        val user = viewModel.userStore.user

        val hasOfferNotificationSubscriptionFromBackend = if (user == null) {
            viewModel.settings.devicePreferences.run { preferences.getBoolean(hasOfferNotificationKey, false) }
        } else {
            user.offersNotificationSubscribed == true
        }

        val hasOfferNotificationSubscription =
            viewModel.notificationsRepository.hasOfferNotificationSubscription() ||
                hasOfferNotificationSubscriptionFromBackend

        viewModel.notificationsFooterVisible.value = !hasOfferNotificationSubscription

        // All three conditions must hold. Once the clicked flag is stored as true, the card stays
        // hidden whatever the other two say.
        viewModel.notificationsCardVisible.value = !viewModel.settings.devicePreferences.run { preferences.getBoolean(hasClickedCardNotificationsKey, false) } &&
            Firebase.remoteConfig.getBoolean("ab_test_universes_alerts_onboarding_card_visible") &&
            !hasOfferNotificationSubscription
    }

    /**
     * Snapshot the screen renders. universes is never null here, because publish substitutes an
     * empty list. marketingCards is null when the latest successful result carried no data or none
     * has arrived yet.
     */
    data class State(
        val universes: List<Universe>,
        val marketingCards: List<MarketingCard>?,
        val loading: Boolean,
        val darkMode: Boolean,
        val showNotificationWarning: Boolean,
        val notificationsFooterVisible: Boolean,
        val notificationsCardVisible: Boolean,
        val isGroupNotificationCardDisplayed: Boolean
    )

    /**
     * Each private field caches the latest value of one source, and the flags read false until
     * their source emits. Every callback updates its field and calls publish, so any single change
     * emits a whole new State.
     */
    class StateMediator(viewModel: UniversesViewModel) : MediatorLiveData<State>() {
        private var universes: List<Universe>? = null
        private var marketingCards: List<MarketingCard>? = null
        private var loading: Boolean = false
        private var darkMode: Boolean = false
        private var showNotificationWarning: Boolean = false
        private var notificationsFooterVisible: Boolean = false
        private var notificationsCardVisible: Boolean = false
        private var groupNotificationCardDisplayed: Boolean = false

        init {

            addSource(viewModel.universesSource) {
                // Loading and error results keep the previously cached list, so a failed reload
                // leaves the last good data on screen.
                universes = when (it) {
                    is ResultSuccess -> {
                        val universes = it.data
                        // The earliest stop date is used, whatever its position in the list. For
                        // each universe, thematic offer stops come before its own offer stops. A
                        // stop 90 s ahead gives 90, and a past stop gives 0, which means an
                        // immediate refetch.
                        val nextRefreshDelay = universes
                            .flatMap {
                                // An offer's stopAt may be null; filterIsInstance below drops
                                // those entries.
                                val offersStops: List<DateTime?> = it.offers?.map { it.stopAt } ?: emptyList()
                                val thematicsStops = it.thematics?.map { thematics ->
                                    (thematics.offers?.map { any -> any.stopAt })
                                        ?.filterNotNull() ?: emptyList()
                                }?.flatten() ?: emptyList()
                                thematicsStops.plus(offersStops)
                            }
                            .filterIsInstance<DateTime>()
                            .map {
                                // Integer division gives whole seconds, so a stop 1999 ms ahead
                                // gives 1.
                                val delay = (it.millis - DateTime().millis) / 1000
                                if (delay < 0) 0 else delay
                            }
                            .minOrNull()

                        if (nextRefreshDelay != null) {
                            // Cancelling first keeps a single pending reload. With no stop dates
                            // at all, the previous job is left running.
                            viewModel.refreshJob?.cancel()
                            viewModel.refreshJob = viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                                delay(nextRefreshDelay * 1000)
                                viewModel.universesRepository.getUniverses()
                            }
                        }
                        // Overrides mosaic images with the values from remote config
                        universes.map { universe ->
                            val map = Firebase.remoteConfig.getString("ab_test_mosaic_images_values").split(";").associate {
                                val array = it.split("|")
                                array.first() to if (array.last() == "null") null else array.last()
                            }
                            // A universe whose offers are null comes out with an empty list.
                            universe.copy(offers = (universe.offers ?: emptyList()).map { mosaic ->
                                if (map[mosaic.id].isNullOrEmpty() || map[mosaic.id]?.isBlank() == true)
                                    mosaic
                                else
                                    mosaic.copy(sliderImages = map[mosaic.id]!!)
                            })
                        }

                    }
                    is ResultError -> universes
                    is ResultLoading -> universes
                }

                // Reordering runs on every universes emission, cached lists included. sortedBy is
                // stable and unknown ids get index -1, so with orders [b, a] the universes [a, c,
                // b] become [c, b, a].
                val ordersIds = viewModel.settings.universesOrders.toList()
                if (ordersIds.isNotEmpty()) {
                    universes = universes?.sortedBy { ordersIds.indexOf(it.id) }
                }
                publish()
            }

            addSource(viewModel.marketingCardsSource) {
                // Entities are mapped field by field to MarketingCard. Cards whose stopAt is
                // already past are removed, and cards without a stopAt stay.
                marketingCards = when (it) {
                    is ResultSuccess -> it.data?.map { card ->
                        MarketingCard(
                            card.id,
                            card.title,
                            card.subtitle,
                            card.redirectUrl,
                            card.mediaType,
                            card.mediaUrl,
                            card.ratio,
                            card.showSoundButton,
                            card.stopAt,
                            card.live
                        )
                    }?.filterNot { it.stopAt?.isBeforeNow == true }
                    is ResultError -> marketingCards
                    is ResultLoading -> marketingCards
                }
                publish()
            }
            // Plain flags are copied as they arrive and trigger a publish like the lists do.
            addSource(viewModel.loading) {
                loading = it
                publish()
            }
            addSource(viewModel.darkMode) {
                darkMode = it
                publish()
            }
            addSource(viewModel.showNotificationWarning) {
                showNotificationWarning = it
                publish()
            }
            addSource(viewModel.notificationsFooterVisible) {
                notificationsFooterVisible = it
                publish()
            }
            addSource(viewModel.notificationsCardVisible) {
                notificationsCardVisible = it
                publish()
            }
            addSource(viewModel.groupNotificationCardDisplayed) {
                groupNotificationCardDisplayed = it
                publish()
            }
        }

        private fun publish() {
            // The list defaults to empty before any universes arrive, so observers can render
            // without a null check.
            value = State(universes ?: emptyList(), marketingCards, loading, darkMode, showNotificationWarning, notificationsFooterVisible, notificationsCardVisible, groupNotificationCardDisplayed)
        }
    }
}
