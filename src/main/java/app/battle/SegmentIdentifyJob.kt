package app.battle

import android.os.CountDownTimer

/**
 * The battle's 10 s countdown: each tick reports the time left as a 0..1 progress, and when the
 * time runs out without a card the battle is abandoned.
 */
class SegmentIdentifyJob(private val viewModel: BattleViewModel) : CountDownTimer(10_000L, 100L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.progress.value = millisUntilFinished / 10_000f
    }

    override fun onFinish() {
        viewModel.abandonBattle()
    }
}
