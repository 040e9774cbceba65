/*
 * Shows the result of a sushi battle and decides where the user goes next. onCreate reads the
 * navigation arguments and copies the battle token, offer stock id and add-to-cart event into a
 * BattleViewModel scoped to the activity, so any fragment of that activity reading the same model
 * sees them. It also records a screen view. onViewCreated then wires the two buttons and observes
 * the model's commands, battle result and selected card for as long as the view lives.
 */
package com.altetor.qoqa.sushitrain.battle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import app.battle.ActionToCheckoutArgs
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.battle.BattleResultArgs
import app.battle.BattleResultNavigationHandler
import app.battle.BattleResultObserver
import app.battle.BattleViewModel
import app.battle.FragmentClickListener
import app.battle.ResultEventObserver
import app.binding.FragmentBattleResultBinding
import com.altetor.qoqa.utils.viewBinding
import app.screens.BaseFragment
import app.interop.ViewFinder
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleCardChoice
import ch.altetor.api.json.SushiBattleResult
import com.altetor.qoqa.views.view.BottomButtonView
import nl.dionsegijn.konfetti.KonfettiView

class BattleResultFragment : BaseFragment(R.layout.fragment_battle_result) {

    /**
     * The bundle is parsed only on the first read of value, which happens in onCreate. A fragment
     * created without arguments fails there with IllegalStateException.
     */
    private val argsLazy = NavArgsLazy(BattleResultArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    internal val binding by viewBinding(BindingFactory)
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onViewCreated and before the
     * click handlers that read it.
     */
    lateinit var battleViewModel: BattleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One transition set is shared by both slots
        val transitions = TransitionSet().apply {
            // ChangeBounds animates the shared element's size and position, and ChangeTransform
            // its scale and rotation. The same set is used when entering and when returning.
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
        }

        sharedElementEnterTransition = transitions
        sharedElementReturnTransition = transitions

        // The model is scoped to the activity, so these assignments replace values stored by an
        // earlier screen. They run again on every onCreate, including after recreation.
        battleViewModel =
            ViewModelProvider(requireActivity())[BattleViewModel::class.java]
        battleViewModel.battleToken = argsLazy.value.battleToken
        battleViewModel.cartId = argsLazy.value.offerStockId
        battleViewModel.addToCartEvent = argsLazy.value.addToCartEvent

        // A null website tracking id is sent as an empty string.
        trackScreen(
            "sushitrain - battle - result",
            "sushitrain",
            argsLazy.value.websiteTrackingId ?: "",
            "all"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(binding.container, applyTopPadding = true)
        binding.userChoice.choice = argsLazy.value.choice

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // returning from the back stack does not pile up duplicates.
        battleViewModel.commands.observe(
            viewLifecycleOwner,
            ResultEventObserver(0, BattleResultNavigationHandler(this))
        )

        binding.buttonContinue.setOnClickListener { backToActivities() }

        binding.abandon.setOnClickListener(
            FragmentClickListener(0, this)
        )

        battleViewModel.battleResult.observe(
            viewLifecycleOwner,
            ResultEventObserver(0, BattleResultObserver(this))
        )

        // The NavController is captured while the view exists. LiveData replays its latest value
        // to a new active observer, so a null choice set before this view starts pops the screen
        // at once.
        battleViewModel.selectedCard
            .observe(viewLifecycleOwner, ChoiceObserver(navController = findNavController()))
    }

    /**
     * After a win the offer won goes to the checkout with the cart event the battle was started
     * for; after a loss the user goes back to the sushi train.
     */
    private fun backToActivities() {
        val event = battleViewModel.addToCartEvent
        // Both conditions must hold. A loss, a result not yet received (null value), or a WON
        // result whose event is null all call navigateBack.
        if (battleViewModel.battleResult.value?.result == SushiBattleResult.Result.WON && event != null) {
            battleViewModel.navigateTo(
                ActionToCheckoutArgs(
                    offerId = event.offerId,
                    offerVariationId = event.offerVariationId,
                    websiteIdentifier = event.websiteIdentifier,
                    otherLocale = event.otherLocale,
                    sushiId = event.sushiId,
                    sushiNeedSelection = event.sushiNeedSelection,
                ),
            )
        } else {
            battleViewModel.navigateBack()
        }
    }

    override val isFullscreen: Boolean
        get() = false

    /**
     * Reacts only to a null choice, by popping this screen; a non-null choice is ignored.
     */
    class ChoiceObserver(val navController: NavController) : Observer<SushiBattleCardChoice?> {

        override fun onChanged(choice: SushiBattleCardChoice?) {

            if (choice == null) {
                navController.popBackStack()
            }
        }
    }

    private object BindingFactory : (@JvmSuppressWildcards View) -> FragmentBattleResultBinding {
        // Looks up every required child view and reports the first missing one by its resource name
        override fun invoke(view: View): FragmentBattleResultBinding {
            // missingId is set to each view's id just before its lookup, so when a lookup returns
            // null it already names that view. For example, if abandon is found but backWon is
            // not, the exception reports backWon.
            var missingId = R.id.abandon
            val abandon = ViewFinder.findChild(view, R.id.abandon) as TextView?
            if (abandon != null) {
                missingId = R.id.backWon
                val backWon = ViewFinder.findChild(view, R.id.backWon) as ImageView?
                if (backWon != null) {
                    missingId = R.id.battleKonfetti
                    val battleKonfetti = ViewFinder.findChild(view, R.id.battleKonfetti) as KonfettiView?
                    if (battleKonfetti != null) {
                        missingId = R.id.buttonContinue
                        val buttonContinue = ViewFinder.findChild(view, R.id.buttonContinue) as BottomButtonView?
                        if (buttonContinue != null) {
                            missingId = R.id.otherUserChoice
                            val otherUserChoice = ViewFinder.findChild(view, R.id.otherUserChoice) as BattleCardView?
                            if (otherUserChoice != null) {
                                // The root is cast only after the first five lookups succeed. A
                                // root that is not a ConstraintLayout throws ClassCastException
                                // instead of the missing-view message.
                                val root = view as ConstraintLayout
                                missingId = R.id.textLoading
                                val textLoading = ViewFinder.findChild(view, R.id.textLoading) as TextView?
                                if (textLoading != null) {
                                    missingId = R.id.userChoice
                                    val userChoice = ViewFinder.findChild(view, R.id.userChoice) as BattleCardView?
                                    if (userChoice != null) {
                                        return FragmentBattleResultBinding(
                                            root,
                                            abandon,
                                            backWon,
                                            battleKonfetti,
                                            buttonContinue,
                                            otherUserChoice,
                                            root,
                                            textLoading,
                                            userChoice
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup fails. The message carries the resource name, in the form
            // package:id/name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }
}
