package app.battle

import app.support2.show
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleResult
import ch.altetor.api.json.SushiBattleResult.Result.LOST
import ch.altetor.api.json.SushiBattleResult.Result.WON
import com.altetor.qoqa.sushitrain.battle.BattleResultFragment

/**
 * Observes the battle result.
 * It checks if the result is won or lost and shows the appropriate message
 */
class BattleResultObserver(private val fragment: BattleResultFragment) :
	(SushiBattleResult?) -> Unit {

	override fun invoke(battleResult: SushiBattleResult?) {

		val result = battleResult?.result

		if (battleResult == null || result == null) {
			// If either battleResult is null or its result is null, set a default battle suspense value
			fragment.binding.resultTitle.text =
				fragment.getString(R.string.sushi_battle_suspens)
			return
		}

		when (result) {
			LOST, WON -> {
				// A null context means the fragment is no longer attached, so return before any
				// view is changed.
				val context = fragment.context ?: return

				fragment.binding.run {
					// The title is hidden here and faded back in only after its text is set at the
					// end of this block.
					resultTitle.alpha = 0f
					otherPlayerCard.choice = battleResult.otherPlayerChoice
					otherPlayerCard.scaleX = 0.6f
					otherPlayerCard.scaleY = 0.6f
					otherPlayerCard.alpha = 0f
					// The card grows from 60% to full size and fades in over 280 ms, starting 500
					// ms after the result arrives.
					otherPlayerCard.animate()
						?.scaleX(1f)?.scaleY(1f)?.alpha(1f)?.setDuration(280L)?.setStartDelay(500)
						?.start()
					if (result == WON) {
						wonBadge.alpha = 0f
						wonBadge.show()
						wonBadge.animate()?.alpha(1f)?.setDuration(420L)?.start()
						// Only play confetti on more capable devices
						val am =
							context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
						val cpu = Runtime.getRuntime().availableProcessors()
						val memClass = am.memoryClass
						val lowRam = am.isLowRamDevice
						// Confetti needs all three: not a low-RAM device, at least 4 cores, and a
						// memory class of at least 128 MB.
						val allowConfetti = !lowRam && cpu >= 4 && memClass >= 128
						if (allowConfetti) {
							// No confetti when the Espresso test library is on the classpath
							val isEspressoRunning = try {
								// This checks only that the class can be loaded, not that a test
								// is running.
								Class.forName("androidx.test.espresso.Espresso")
								true
							} catch (e: ClassNotFoundException) {
								false
							}
							if (!isEspressoRunning) {
								// The same launcher is reused on relayout, so it reads the new
								// view bounds each time.
								val launchConfetti = ConfettiLauncher(fragment)
								launchConfetti()

								// Launch again after relayout
								confettiView.addOnLayoutChangeListener(ConfettiLayoutListener(launchConfetti))
							}
						}
						resultTitle.text =
							fragment.getString(R.string.sushi_battle_bravo)
						actionButton.setText(fragment.getString(R.string.sushi_battle_continue))
					} else {
						resultTitle.text =
							fragment.getString(R.string.sushi_battle_lost)
						actionButton.setText(
							fragment.getString(R.string.sushi_battle_back_to_train))
					}
					actionButton.alpha = 0f
					actionButton.show()
					actionButton.animate()?.alpha(1f)?.setDuration(420L)?.start()
					resultTitle.animate()?.alpha(1f)?.setDuration(420L)?.start()
				}
			}

			else -> {}
		}
	}
}
