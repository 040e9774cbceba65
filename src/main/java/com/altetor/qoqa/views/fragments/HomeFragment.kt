package com.altetor.qoqa.views.fragments

import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MarketingCard
import ch.altetor.api.json.Thematic
import ch.altetor.api.json.Universe
import colors.QaraqTheme
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.altetor.qaraq.views.ThematicState
import com.altetor.qoqa.views.activities.MainActivity
import app.ui.components.CardOfferState
import app.ui.components.OfferContent
import app.ui.components.ThematicView
import app.entity.OfferMosaicEntity
import kotlinx.coroutines.launch
import mappers.toEntity
import media.MediaUrlsHelper
import app.models.AppPreferences
import app.models.LanguageModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.ActionOffersMosaicToThematicArgs
import app.screens.BaseFragment
import app.sushi.SushiTrain
import app.sushi.SushiTrainViewModel
import app.support2.CoroutineErrorHandler
import app.support2.Refreshable
import support.debouncedClickable
import utils.navigateSafely
import app.viewmodel2.SurveyViewModel
import app.viewmodel2.ThematicViewModel
import app.viewmodel2.UniversesViewModel
import app.posts.MarketingCardState
import app.posts.PlayerOverlay
import widgets.SushiTrainComposable

class HomeFragment : BaseFragment(), Refreshable {

    var onCloseCallback: (() -> Unit)? = null

    /** Scrolls the home list back to its top; set by the list's composition. */
    var listScroller: (() -> Unit)? = null

    /** Whether the grouped-notifications card is shown; HomeFeedNotificationsItem reads it. */
    val notificationsCardState = androidx.compose.runtime.mutableStateOf(true)

    // ViewModels
    private val localeViewModel by inject<LanguageModel>()
    private val rootViewModel by inject<AppPreferences>()

    val sushiViewModel by viewModel<UniversesViewModel>()
    private val thematicViewModel by viewModel<ThematicViewModel>()
    internal val mainViewModel by viewModel<SurveyViewModel>()

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var sushiTrainViewModel: SushiTrainViewModel

    init {
        // Runs at construction, before onCreate, so the screen tracking is set once per instance.
        trackScreen("homepage", "mosaic", "mosaic", "all")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only views created after this call pick up the theme, so it has to run before
        // onCreateView.
        context?.setTheme(R.style.QoQaTheme)
        // Runs once per fragment creation, not on each resume.
        mainViewModel.loadSurveysForLocation(1)

        // Scoped to the activity, so this instance is shared with the activity's other fragments
        // rather than tied to this fragment.
        sushiTrainViewModel = ViewModelProvider(requireActivity()).get(SushiTrainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Tied to the view lifecycle, not the fragment's, so the composition is rebuilt when the
        // view is recreated, for example on return from the back stack.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
        )
        composeView.setContent {
            QaraqTheme(rootViewModel.themePreference.label) {
                HomeComposeContent(
                    this,
                    composeView
                )()
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Two separate coroutines, so the onboarding card refresh does not wait for refreshAll.
        // Both run on every resume, not only the first.
        sushiViewModel.viewModelScope.launch(CoroutineErrorHandler()) { sushiViewModel.refreshAll() }
        sushiViewModel.viewModelScope.launch(CoroutineErrorHandler()) { sushiViewModel.refreshOnboardingCard() }
        // Restart the sushi train loading, dropping any load still running
        val sushiTrain = sushiTrainViewModel.viewModel
        sushiTrain.job?.cancel()
        sushiTrain.job = sushiTrain.scope.launch { sushiTrain.fetch() }
    }

    override fun refresh() {
        // Only forwards to the host's callback and reloads no data; it does nothing when no
        // callback is set.
        onCloseCallback?.invoke()
    }

    // region composables

    @Composable
    fun renderMarketingCard(marketingCard: MarketingCard) {
        // The when covers every MediaType plus null, so adding a type fails to compile here. Only
        // VIDEO gets kind 2.
        val kind =
            when (marketingCard.mediaType) {
                null -> 1
                MarketingCard.MediaType.IMAGE -> 1
                MarketingCard.MediaType.LIVE -> 1
                MarketingCard.MediaType.VIDEO -> 2
            }
        val padding = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)

        val onClick: () -> Unit = {
            when (marketingCard.mediaType) {
                MarketingCard.MediaType.LIVE -> {
                    // The URL may be null; the live screen then gets a null "liveUrl" argument.
                    val url = marketingCard.live?.get("live_url")

                    val bundle = Bundle()
                    bundle.putString("liveUrl", url)
                    findNavController().navigate(R.id.liveShoppingFragment, bundle)
                }
                else -> {
                    // A card without redirectUrl does nothing on click. The cast throws if the
                    // host is not MainActivity.
                    marketingCard.redirectUrl?.let {
                        (activity as MainActivity).deepLinkHandler.handleUri(
                            Uri.parse(it),
                        )
                    }
                }
            }
        }
        Box(modifier = padding) {
            PlayerOverlay(
                state = MarketingCardState(
                    title = marketingCard.title,
                    subtitle = marketingCard.subtitle,
                    kind = kind,
                    mediaUrl = marketingCard.mediaUrl ?: "",
                    ratio = marketingCard.ratio,
                    onDismissClick =
                        if (marketingCard.mediaType == MarketingCard.MediaType.LIVE) null
                        else { {
                            marketingCard.id?.let { cardId ->
                                sushiViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                                    sushiViewModel.dismissMosaicCard(cardId)
                                }
                            }
                        } },
                    onClick = onClick,
                ),
            )
        }
    }

    @Composable
    fun renderSushiList(sushiTrain: SushiTrain?, title: String) {
        // A null train or an empty sushi list renders nothing.
        if (sushiTrain?.sushis?.isNotEmpty() ?: false) {
            SushiTrainComposable(
                sushiTrain,
                title,
                { findNavController().navigate(R.id.action_offersMosaicFragment_to_sushiRulesFragment) },
                { sushi, isNew ->
                    val action =
                        HomeFragmentDirections.actionOffersMosaicToSushiOffers(sushi.id, isNew)
                    findNavController().navigateSafely(action)
                },
            )
        }
    }

    @Composable
    fun renderThematics(thematics: List<Thematic>) {
        thematics.forEachIndexed { i, item ->
            // Offers that have already started
            val currentOffers by remember(item.offers) {
                derivedStateOf {
                    item.offers
                        ?.filter { it.startAt?.isBeforeNow() ?: false }
                        ?.mapNotNull { it.toEntity() }
                        ?: emptyList()
                }
            }
            // Offers that start later
            val upcomingOffers by remember(item.offers) {
                derivedStateOf {
                    item.offers
                        ?.filter { it.startAt?.isAfterNow() ?: false }
                        ?.mapNotNull { it.toEntity() }
                        ?: emptyList()
                }
            }
            // Driven by the raw offers, so a thematic can be shown with both lists empty, for
            // example when every offer has a null startAt.
            val hide = item.offers.isNullOrEmpty()

            val thematicLiveData = thematicViewModel.thematicLiveData

            val pushTopicId = item.pushTopicId
            // Without a push topic the thematic always reads as unsubscribed and the toggle below
            // does nothing.
            val subscribeLiveData =
                if (pushTopicId == null) {
                    MutableLiveData(false)
                } else {
                    thematicLiveData.map { it.indexOf(pushTopicId) != -1 }
                }

            // Null until the LiveData emits; the checks below compare with true, so that state
            // counts as unsubscribed.
            val subscribed by subscribeLiveData.observeAsState()
            ThematicView(
                ThematicState(
                    title = item.name,
                    dateText = item.dateText,
                    description = item.description,
                    authorName = item.expert?.name,
                    authorImageUrl = item.expert?.imageUrl,
                    imageUrl =
                        item.imageUrls?.let {
                            MediaUrlsHelper().resolve(it, null)
                        },
                    pushTopicId = item.pushTopicId,
                    isSubscribedToPush = subscribed == true,
                    hide = hide,
                    onSubscribedToPush = { _ ->
                        item.pushTopicId?.let { topicId ->
                            if (subscribed == true) {
                                thematicViewModel.viewModelScope.launch {
                                    thematicViewModel.unsubscribeTopic(topicId)
                                }
                            } else {
                                thematicViewModel.viewModelScope.launch {
                                    thematicViewModel.subscribeTopic(topicId)
                                }
                                // Runs right after launching subscribeTopic, so it does not wait
                                // for the subscription call to finish; unsubscribing never
                                // navigates.
                                findNavController().popBackStack()
                            }
                        }
                    },
                    onClick = {
                        val args =
                            ThematicState(
                                id = item.id,
                                title = item.name,
                                description = item.description,
                                dateText = item.dateText,
                                authorName = item.expert?.name,
                                authorImageUrl = item.expert?.imageUrl,
                                imageUrl =
                                    item.imageUrls?.let { imageUrls ->
                                        MediaUrlsHelper().resolve(imageUrls, null)
                                    },
                                pushTopicId = item.pushTopicId,
                                websiteTrackingId = item.websiteTrackingId,
                                inDialog = false,
                                hide = hide,
                            )
                        findNavController().navigate(
                            ActionOffersMosaicToThematicArgs(
                                args,
                                item.id,
                            ),
                        )
                    },
                    content = {
                        renderOffers(currentOffers, true)
                        if (upcomingOffers.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            renderOffers(upcomingOffers, true)
                        }
                    },
                ),
            )
            // Smaller gap when this thematic and the next one both have offers
            val nextThematic = thematics.getOrNull(i + 1)
            // Example: this thematic has offers and the next one has too, so the gap is 6dp.
            // Otherwise it is 16dp, and the last thematic gets no trailing spacer.
            if (!hide && !nextThematic?.offers.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
            } else if (nextThematic != null) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    fun renderUniverse(
        universe: Universe,
        index: Int,
        brazeInAppMessageOnScreen: Boolean,
    ) {
        // Recomputed only when universe.offers changes; offers that fail toEntity are dropped.
        val itemOffers by remember(universe.offers) {
            derivedStateOf {
                universe.offers?.mapNotNull { it.toEntity() } ?: emptyList()
            }
        }
        val itemThematic = universe.thematics

        // The title is hidden for the first universe when it is the main one and no in-app message is shown
        val isFirstVisit = index == 0
        val isMainUniverse = universe.name == "Acme"
        // Example: index 0, name "Acme", no in-app message on screen, so the title is hidden.
        val showTitle = !(isFirstVisit && isMainUniverse && !brazeInAppMessageOnScreen)

        if (showTitle) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 16.dp
                ).testTag("universe_title_" + universe.name),
                text = universe.name ?: "",
                style = QaraqTheme.typography.title,
                color = QaraqTheme.colors.text.primary,
            )
        }

        // Thematics go first only when asked and there are some; otherwise offers lead. Both
        // orders end with an extra 16dp, so the last section is followed by 32dp.
        if (universe.displayFirst == Universe.DisplayFirst.THEMATICS && !itemThematic.isNullOrEmpty()) {
            renderThematics(itemThematic)
            Spacer(modifier = Modifier.height(16.dp))
            if (itemOffers.isNotEmpty()) {
                renderOffers(itemOffers)
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            if (itemOffers.isNotEmpty()) {
                renderOffers(itemOffers)
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (!itemThematic.isNullOrEmpty()) {
                renderThematics(itemThematic)
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    fun renderOffers(
        offers: List<OfferMosaicEntity>,
        showCommentsCount: Boolean = false,
    ) {
        val offerContent: @Composable (OfferMosaicEntity) -> Unit = { offer ->
            val offerModifier = Modifier.padding(start = 16.dp, end = 8.dp)
            Column(modifier = offerModifier) {
                val mosaicUrls = offer.mosaicUrls?.let { MediaUrlsHelper().resolve(it, null) }
                val languageCode = localeViewModel.currentLanguage
                // Order matters: an offer in the current language gets no tag even when sold out,
                // and a sold-out offer shows the sold-out tag instead of a language tag.
                val offerAnnotation = when {
                    offer.locale == languageCode -> null
                    offer.remainingStockPercent == 0f -> getString(R.string.variant_attribute_soldout)
                    // With "de" active, a non-matching offer is tagged with the swiss_french
                    // string; every other language gets swiss_german.
                    localeViewModel.currentLanguage == "de" -> getString(R.string.offer_tag_swiss_french)
                    else -> getString(R.string.offer_tag_swiss_german)
                }

                // A null stopAt counts as not past.
                val offerIsPast = offer.stopAt?.isBeforeNow() == true

                // A/B test for mosaic images in offers
                val isMosaicImagesOffersEnabled = Firebase.remoteConfig.getString("ab_test_mosaic_images_offers_enabled").equals(offer.id)

                OfferContent(
                    state = CardOfferState(
                        imageUrl = mosaicUrls,
                        title = offer.title,
                        subtitle = offer.subtitle,
                        remainingPercent = offer.remainingStockPercent,
                        price = offer.offerPriceText,
                        regularPrice = offer.regularPriceText,
                        startAt = offer.startAt,
                        endAt = offer.stopAt,
                        otherLocalText = offerAnnotation,
                        showCommentsCount = showCommentsCount,
                        onClick = {
                            OpenOfferAction(this@HomeFragment, offer)()
                        },
                        onBuyNowClick = {
                            OpenOfferAction(this@HomeFragment, offer)()
                        },
                        commentsCount = offer.commentsCount,
                        offerIsPast = offerIsPast,
                        sliderImages = offer.sliderImages,
                        isAbTestEnabled = isMosaicImagesOffersEnabled
                    ),
                    modifier = Modifier.debouncedClickable {
                        OpenOfferAction(this@HomeFragment, offer)()
                    }
                )
            }
        }

        when {
            // An empty list renders nothing, and a single offer skips the spaced Column.
            offers.size == 1 -> offerContent(offers.first())
            offers.size > 1 ->
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    offers.forEach { offerContent(it) }
                }
        }
    }
// endregion

    fun trackOfferClick(offer: OfferMosaicEntity) {
        // A missing thematicId is sent as an empty string, so THEMATIC_ID is always present in the
        // event.
        analyticsTracker.trackEvent(
            EventName.OFFER_CLICK,
            EventParams(
                ParamName.OFFER_ID to offer.id,
                ParamName.THEMATIC_ID to (offer.thematicId ?: ""),
            ),
        )

        // Extra event for the A/B test on mosaic images in offers
        val isMosaicImagesOffersEnabled = Firebase.remoteConfig.getString("ab_test_mosaic_images_offers_enabled").equals(offer.id)
        // Sent in addition to OFFER_CLICK, never instead of it.
        if (isMosaicImagesOffersEnabled) {
            analyticsTracker.trackEvent(
                EventName.OFFER_CLICK_ABTEST_IMAGES_MOSAIC,
                EventParams(
                    ParamName.OFFER_ID to offer.id,
                    ParamName.THEMATIC_ID to (offer.thematicId ?: ""),
                ),
            )
        }
    }
}
