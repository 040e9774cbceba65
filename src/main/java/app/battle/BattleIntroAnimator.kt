/*
 * Drives the battle screen's visuals. It plays the staggered entry animation, passes a tapped card
 * to the view model, and handles a reported choice. For a reported choice it sets up a
 * shared-element exit and navigates to the result screen. playIntroAnimation first moves the rows
 * and progress views down, then runs every animator together in one AnimatorSet. Each animator is
 * staggered by its own start delay, and the supplied callback runs once the whole set ends.
 */
package app.battle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.Fade
import androidx.transition.TransitionSet
import ch.altetor.api.json.SushiBattleCardChoice
import com.altetor.qoqa.databinding.FragmentBattleBinding as BattleBinding
import com.altetor.qoqa.sushitrain.battle.BattleFragment
import app.support2.AnimatorCallbacks
import app.support2.ViewUtils
import kotlin.jvm.internal.Ref

class BattleIntroAnimator {

    fun playIntroAnimation(binding: BattleBinding, onAnimationEnd: () -> Unit) {
        val context = binding.container.context

        // Initial states - hide all elements below screen
        binding.firstRow.translationY = binding.container.height.toFloat()
        binding.secondRow.translationY = binding.container.height.toFloat()
        binding.thirdRow.translationY = binding.container.height.toFloat()
        // The progress bar and its text are pushed down only by the bar's own height, not the
        // container's, so they start one bar-height below where they rest.
        binding.progressBar.translationY = binding.progressBar.height.toFloat()
        binding.progressText.translationY = binding.progressBar.height.toFloat()

        // Create master animator set for proper sequencing
        val masterAnimatorSet = AnimatorSet()

        // After animation ends, call the completion callback
        masterAnimatorSet.addListener(AnimatorCallbacks(onEnd = { _, _ ->
            onAnimationEnd()
        }))

        // Create individual animators
        val animators = mutableListOf<Animator>()

        // 1. Product image animation driven by a 0..1 progress
        val imageRadiusAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            // The holder starts empty on each call, so no value carries over from an earlier play
            // to the ProductImageAnimator listener.
            val startRadius = Ref.ObjectRef<Int>()

            addUpdateListener(ProductImageAnimator(startRadius, binding, context))
        }
        animators.add(imageRadiusAnimator)

        // Image corner radius animation
        val imageRadiusAnimator2 = ObjectAnimator.ofFloat(
                binding.productImage,
                "cornerRadius",
                binding.productImage.cornerRadius,
                ViewUtils.dpToPx(50, context).toFloat()
        ).apply {
            // The start value is the radius read when this method runs, before the set's 1000 ms
            // delay. The end value is 50 dp converted to pixels.
            duration = 300
        }
        animators.add(imageRadiusAnimator2)

        // 2. Title animations (appear from center)
        val titleAlphaAnimator = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f).apply {
            duration = 300
        }
        animators.add(titleAlphaAnimator)

        val titleScaleXAnimator = ObjectAnimator.ofFloat(binding.titleText, "scaleX", 0.8f, 1f).apply {
            duration = 300
        }
        animators.add(titleScaleXAnimator)

        val titleScaleYAnimator = ObjectAnimator.ofFloat(binding.titleText, "scaleY", 0.8f, 1f).apply {
            duration = 300
        }
        animators.add(titleScaleYAnimator)

        // 3. Subtitle animation (fade in + scale)
        val subtitleAlphaAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f).apply {
            startDelay = 300
            duration = 250
        }
        animators.add(subtitleAlphaAnimator)

        val subtitleScaleXAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "scaleX", 0.8f, 1f).apply {
            startDelay = 300
            duration = 250
        }
        animators.add(subtitleScaleXAnimator)

        val subtitleScaleYAnimator = ObjectAnimator.ofFloat(binding.subtitleText, "scaleY", 0.8f, 1f).apply {
            startDelay = 300
            duration = 250
        }
        animators.add(subtitleScaleYAnimator)

        // 4. Price animation
        val priceAlphaAnimator = ObjectAnimator.ofFloat(binding.priceText, "alpha", 0f, 1f).apply {
            startDelay = 500
            duration = 250
        }
        animators.add(priceAlphaAnimator)

        val priceScaleXAnimator = ObjectAnimator.ofFloat(binding.priceText, "scaleX", 0.8f, 1f).apply {
            startDelay = 500
            duration = 250
        }
        animators.add(priceScaleXAnimator)

        val priceScaleYAnimator = ObjectAnimator.ofFloat(binding.priceText, "scaleY", 0.8f, 1f).apply {
            startDelay = 500
            duration = 250
        }
        animators.add(priceScaleYAnimator)

        // 5. Row animations (slide up)
        val row1Animator = ObjectAnimator.ofFloat(
            binding.firstRow,
            "translationY",
            ViewUtils.dpToPx(30, context).toFloat()
        ).apply {
            // The first and third rows settle at 30 dp and the middle row at 0. Counting the set's
            // 1000 ms delay, row one moves from 1700 to 2100 ms after start(), and row three from
            // 1900 to 2300 ms.
            startDelay = 700
            duration = 400
            // The overshoot interpolator carries each row past its target before it settles back
            // onto it.
            interpolator = OvershootInterpolator()
        }
        animators.add(row1Animator)

        val row2Animator = ObjectAnimator.ofFloat(
            binding.secondRow,
            "translationY",
            ViewUtils.dpToPx(0, context).toFloat()
        ).apply {
            startDelay = 800
            duration = 400
            interpolator = OvershootInterpolator()
        }
        animators.add(row2Animator)

        val row3Animator = ObjectAnimator.ofFloat(
            binding.thirdRow,
            "translationY",
            ViewUtils.dpToPx(30, context).toFloat()
        ).apply {
            startDelay = 900
            duration = 400
            interpolator = OvershootInterpolator()
        }
        animators.add(row3Animator)

        // 6. Progress elements animation (slide up)
        val progressBarAnimator = ObjectAnimator.ofFloat(
            binding.progressBar,
            "translationY",
            0f
        ).apply {
            startDelay = 1200
            duration = 400
            interpolator = OvershootInterpolator()
        }
        animators.add(progressBarAnimator)

        val progressTextAnimator = ObjectAnimator.ofFloat(
            binding.progressText,
            "translationY",
            0f
        ).apply {
            // This animator ends last, at 1300 + 400 = 1700 ms into the set. With the set's 1000
            // ms delay, onAnimationEnd runs about 2700 ms after start().
            startDelay = 1300
            duration = 400
            interpolator = OvershootInterpolator()
        }
        animators.add(progressTextAnimator)

        // Add all animations to master set
        masterAnimatorSet.playTogether(*animators.toTypedArray())

        // Start animation
        masterAnimatorSet.startDelay = 1000
        masterAnimatorSet.start()
    }

    /** A tapped card is handed to the view model, which sends the battle and reports the choice. */
    fun playCard(choice: SushiBattleCardChoice, binding: BattleBinding, battleViewModel: BattleViewModel, args: BattleFragmentArgs, fragment: BattleFragment) {
        battleViewModel.selectCard(choice)
    }

    /**
     * A chosen card leaves through a shared element named user_card to the result screen; the
     * timer stops first, so no further ticks arrive.
     */
    fun onNewState(choice: SushiBattleCardChoice?, binding: BattleBinding, battleViewModel: BattleViewModel, args: BattleFragmentArgs, fragment: BattleFragment) {
        // A null choice means no card has been chosen yet, so nothing is changed.
        if (choice == null) return
        // The when has no else branch, so each enum value needs its own branch; a new choice value
        // must be mapped to a card view here.
        val card = when (choice) {
            SushiBattleCardChoice.PAPER -> binding.cardPaper
            SushiBattleCardChoice.ROCK -> binding.cardRock
            SushiBattleCardChoice.SCISSORS -> binding.cardScissors
        }
        // The fade is set before navigating so that the rest of the screen fades out while the
        // chosen card moves.
        fragment.exitTransition = TransitionSet().addTransition(Fade())
        // The name set on the card and the one in the extras must match for the shared element
        // transition to pair them.
        ViewCompat.setTransitionName(card, "user_card")
        // BattleNavigationHandler reads these stored extras when it performs the navigation, so
        // they must be set before navigateTo.
        fragment.extras = FragmentNavigatorExtras(card to "user_card")
        battleViewModel.countDownTimer?.cancel()
        // The timer is cancelled first so that no later tick can overwrite this reset to 0.
        battleViewModel.progress.value = 0f
        // The add-to-cart event comes from the view model, not from the fragment's args. The
        // tokens and tracking ID come from the args.
        battleViewModel.navigateTo(
            ActionBattleFragmentToBattleResultFragment(args.battleToken, args.offerStockId, choice, battleViewModel.addToCartEvent, args.websiteTrackingId),
        )
    }
}
