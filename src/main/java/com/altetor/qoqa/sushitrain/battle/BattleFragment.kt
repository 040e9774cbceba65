/*
 * Hosts the sushi-train rock-paper-scissors battle. It prepares an activity-scoped BattleViewModel
 * from the navigation arguments, loads the product image, and wires the three card buttons and the
 * abandon button. Card taps and selectedCard updates both go to one BattleIntroAnimator, which
 * holds the battle's visual state. The progress and command streams are observed by separate
 * listener objects that receive this fragment. Because the view model outlives the fragment,
 * onCreate must reset it before onViewCreated attaches observers.
 */
package com.altetor.qoqa.sushitrain.battle

import app.deeplink.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.battle.BattleAnimationCallback
import app.battle.BattleFragmentArgs
import app.battle.BattleIntroAnimator
import app.battle.BattleNavigationHandler
import app.battle.BattleProgressListener
import app.battle.BattleViewModel
import app.battle.FragmentEventObserver
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleCardChoice
import coil.imageLoader
import coil.request.ImageRequest
import org.koin.android.ext.android.get
import com.altetor.qoqa.databinding.FragmentBattleBinding
import com.altetor.qoqa.utils.viewBinding
import app.screens.BaseFragment

class BattleFragment : BaseFragment(R.layout.fragment_battle) {
    override val isFullscreen: Boolean
        get() = false

    /**
     * These are navigation arguments, not a view model; they supply the battle token, offer stock
     * id, add-to-cart event, tracking id and media urls.
     */
    private val viewModel by navArgs<BattleFragmentArgs>()
    lateinit var battleViewModel: BattleViewModel

    /**
     * The card click handlers and the selectedCard observer share this instance, so both paths
     * drive the same state.
     */
    internal val stateHolder = BattleIntroAnimator()
    var extras = FragmentNavigatorExtras()
    internal val binding by viewBinding(FragmentBattleBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        battleViewModel = ViewModelProvider(requireActivity()).get(BattleViewModel::class.java)
        // The view model is scoped to the activity, so clear any state left from a previous battle
        battleViewModel.apply {
            battleToken = null
            cartId = null
            addToCartEvent = null
            websiteTrackingId = null
            // New LiveData instances drop values from an earlier battle, which would otherwise be
            // redelivered to the observers attached in onViewCreated.
            battleResult = MutableLiveData()
            progress = MutableLiveData()
            selectedCard = MutableLiveData()
            countDownTimer?.cancel()
        }
        battleViewModel.battleToken = viewModel.battleToken
        battleViewModel.cartId = viewModel.offerStockId
        battleViewModel.addToCartEvent = viewModel.addToCartEvent
        battleViewModel.websiteTrackingId = viewModel.websiteTrackingId
        trackScreen("sushitrain - battle", "sushitrain", "sushitrain", viewModel.websiteTrackingId ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.root, applyTopPadding = true)

        // These observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed even though the view model lives on.
        battleViewModel.progress.observe(viewLifecycleOwner, BattleProgressListener(this))
        battleViewModel.selectedCard.observe(viewLifecycleOwner) {
            stateHolder.onNewState(it, binding, battleViewModel, viewModel, this)
        }

        val imageView = binding.productImage.imageView
        val mediaUrls = viewModel.mediaUrls
        val imageLoader = imageView.context.imageLoader
        // Coil loads the media urls into the product card's image, and BattleAnimationCallback
        // receives the request's result events.
        val request = ImageRequest.Builder(imageView.context)
            .data(mediaUrls)
            .target(imageView)
            .listener(BattleAnimationCallback(this))
            .build()
        imageLoader.enqueue(request)

        binding.cardPaper.setOnClickListener { stateHolder.playCard(SushiBattleCardChoice.PAPER, binding, battleViewModel, viewModel, this) }
        binding.cardRock.setOnClickListener { stateHolder.playCard(SushiBattleCardChoice.ROCK, binding, battleViewModel, viewModel, this) }
        binding.cardScissors.setOnClickListener { stateHolder.playCard(SushiBattleCardChoice.SCISSORS, binding, battleViewModel, viewModel, this) }

        binding.abandon.setOnClickListener { findNavController().navigateUp() }

        binding.textTimer.text = "10"

        get<AnalyticsTracker>().trackEvent(AnalyticsTracker.EventName.SUSHI_TRAIN_BATTLE_START)

        // FragmentEventObserver passes commands to a BattleNavigationHandler, which gets this
        // fragment to act on them.
        battleViewModel.commands.observe(viewLifecycleOwner, FragmentEventObserver(0, BattleNavigationHandler(this)))
    }
}
