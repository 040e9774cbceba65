/*
 * Cancels the view model's countdown if one exists, then starts a SegmentIdentifyJob and stores it
 * as the new countdown.
 */
package app.battle

import com.altetor.qoqa.sushitrain.battle.BattleFragment

class BattleCountdownResetter(private val fragment: BattleFragment)
    : () -> Unit {

    override fun invoke() {
        fragment.battleViewModel.apply {
            countDownTimer?.cancel()
            countDownTimer = SegmentIdentifyJob(this).start()
        }
    }
}
