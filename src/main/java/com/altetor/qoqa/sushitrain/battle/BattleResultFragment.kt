package com.altetor.qoqa.sushitrain.battle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.z3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.battle.BattleResultArgs
import app.battle.BattleResultHandler
import app.battle.BattleResultNavigationHandler
import app.battle.BattleResultObserver
import app.battle.BattleViewModel
import app.battle.FragmentClickListener
import app.battle.ResultEventObserver
import app.binding.FragmentBattleResultBinding
import app.delegates.viewBinding
import app.screens.BaseFragment
import app.interop.ViewFinder
import b7.c0_2
import b7.c_2
import b7.d_2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleCardChoice
import com.altetor.qoqa.views.view.BottomButtonView
import g6.g_2
import g6.m_2
import nl.dionsegijn.konfetti.KonfettiView

internal class BattleResultFragment : BaseFragment(R.layout.fragment_battle_result) {

    /**
     * Arguments are read lazily; a fragment created without arguments throws IllegalStateException
     * on first access.
     */
    private val argsLazy = g_2(BattleResultArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(BindingFactory)
    lateinit var battleViewModel: BattleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One transition set is shared by both slots
        val transitions = c0_2().apply {
            M(d_2())
            M(c_2())
        }

        p().l = transitions
        p().m = transitions

        // Scoped to the activity, so this view model is shared with the activity's other
        // fragments.
        battleViewModel =
            ViewModelProvider(requireActivity())[BattleViewModel::class.java]
        // Set in onCreate, so these values are in place before any observer is registered in
        // onViewCreated.
        battleViewModel.battleToken = argsLazy.value.battleToken
        battleViewModel.cartId = argsLazy.value.offerStockId
        battleViewModel.addToCartEvent = argsLazy.value.addToCartEvent

        // A null websiteTrackingId is tracked as an empty string.
        trackScreen(
            "sushitrain - battle - result",
            "sushitrain",
            argsLazy.value.websiteTrackingId ?: "",
            "all"
        )
    }

    override fun onViewCreated(view: View) {
        applyInsetsAndContent(binding.container, top = true)
        binding.userChoice.setChoice(argsLazy.value.choice)

        battleViewModel.commands.observe(
            viewLifecycleOwner,
            ResultEventObserver(0, failureHandler = BattleResultNavigationHandler(this))
        )

        binding.buttonContinue.setOnClickListener { backToActivities() }

        binding.abandon.setOnClickListener(
            FragmentClickListener(0, this)
        )

        battleViewModel.battleResult.observe(
            viewLifecycleOwner,
            BattleResultObserver(0, BattleResultHandler(this))
        )

        // Only a null choice triggers the failure handler.
        battleViewModel.selectedChoice
            .observe(viewLifecycleOwner, ChoiceObserver(failureHandler = z3_2.n(this)))
    }

    override fun isFullscreen() = false

    /**
     * Acts only on null; non-null choices are ignored.
     */
    class ChoiceObserver(val failureHandler: m_2) : Observer<SushiBattleCardChoice?> {

        override fun onChanged(choice: SushiBattleCardChoice?) {

            if (choice == null) {
                failureHandler.o()
            }
        }
    }

    private object BindingFactory : (@JvmSuppressWildcards View) -> FragmentBattleResultBinding {
        // Looks up every required child view and reports the first missing one by its resource name
        override fun invoke(view: View): FragmentBattleResultBinding {
            // missingId is updated before each lookup, so when a lookup returns null it names the
            // view that was being sought.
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
                                // A root that is not a ConstraintLayout throws ClassCastException
                                // here. The same root also fills a second constructor slot.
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
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }
}
