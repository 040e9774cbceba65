/*
 * Stops any current countdown in the view model and replaces it with a freshly started
 * SegmentIdentifyJob.
 */
package app.battle

import com.altetor.qoqa.sushitrain.battle.BattleFragment

class BattleCountdownRestarter(private val fragment: BattleFragment)
    : () -> Unit {

    override fun invoke() {
        fragment.battleViewModel.apply {
            countDownTimer?.cancel()
            countDownTimer = SegmentIdentifyJob(this).start()
        }
    }
}
