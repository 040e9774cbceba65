/*
 * Shows each progress value on the bar and as text scaled by ten and truncated; for example, 0.75
 * shows 7.
 */
package app.battle

import com.altetor.qoqa.sushitrain.battle.BattleFragment

class BattleProgressListener(private val fragment: BattleFragment)
    : (Float) -> Unit {

    override fun invoke(progress: Float) {
        fragment.binding.progressText.text = (progress.times(10)).toInt().toString()
        fragment.binding.progressBar.progression = progress
    }
}
