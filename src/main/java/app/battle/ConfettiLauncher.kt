package app.battle

import android.graphics.Color
import com.altetor.qoqa.sushitrain.battle.BattleResultFragment

class ConfettiLauncher(private val fragment: BattleResultFragment) : () -> Unit {

	override fun invoke() {
		ww.b_2(fragment.binding.confettiView).apply {
			c = intArrayOf(
				Color.parseColor("#06a5dc"),
				Color.parseColor("#fed98a"),
				Color.parseColor("#ea5d5d"),
				Color.parseColor("#fefefe"),
			)
			c(90.0, 90.0)
			d(5f, 20f)
			f.apply {
				a = true
				b = 5000L
			}
			a(zw.b_2.c_2.a, zw.b_2.a_2.b)
			b(zw.c_2(12), zw.c_2(8))
			// Bounds are read when the launcher runs. For x = 0 and width 1080 the range is
			// 0..1080, and y equals yMax, so the span is a single line.
			val x = fragment.binding.confettiView.x
			val xMax = fragment.binding.confettiView.x + fragment.binding.confettiView.width
			val y = fragment.binding.confettiView.y
			val yMax = fragment.binding.confettiView.y
			a.apply {
				a = x
				b = xMax
				c = y
				d = yMax
			}
			e(fm.a_2())
		}
	}
}
