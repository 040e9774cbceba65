/*
 * Fires a five-second confetti stream over the fragment's confetti view. The position is read from
 * the view's current layout each time the launcher is invoked, so calling it again after a
 * relayout follows the new bounds.
 */
package app.battle

import android.graphics.Color
import com.altetor.qoqa.sushitrain.battle.BattleResultFragment
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class ConfettiLauncher(private val fragment: BattleResultFragment) : () -> Unit {

	override fun invoke() {
		ParticleSystem(fragment.binding.confettiView).apply {
			addColors(
				Color.parseColor("#06a5dc"),
				Color.parseColor("#fed98a"),
				Color.parseColor("#ea5d5d"),
				Color.parseColor("#fefefe"),
			)
			setDirection(90.0, 90.0)
			setSpeed(5f, 20f)
			setFadeOutEnabled(true)
			setTimeToLive(5000L)
			addShapes(Shape.Square, Shape.Circle)
			addSizes(Size(12), Size(8))
			// y and yMax are the same value, so particles start along a horizontal line at the
			// view's top edge, spanning its full width.
			val x = fragment.binding.confettiView.x
			val xMax = fragment.binding.confettiView.x + fragment.binding.confettiView.width
			val y = fragment.binding.confettiView.y
			val yMax = fragment.binding.confettiView.y
			setPosition(x, xMax, y, yMax)
			// Emits 300 particles per second for 5000 ms, and each particle lives up to 5000 ms.
			streamFor(300, 5000L)
		}
	}
}
