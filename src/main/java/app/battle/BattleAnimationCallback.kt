package app.battle

import com.altetor.qoqa.sushitrain.battle.BattleFragment

class BattleAnimationCallback(private val fragment: BattleFragment)
    : v8.g_2.b_2 {

    /**
     * Success and a() both play the intro, then restart the countdown when it ends.
     */
    override fun onSuccess() {
        fragment.stateHolder.playIntroAnimation(fragment.binding, BattleCountdownResetter(fragment))
    }

    override fun a() {
        fragment.stateHolder.playIntroAnimation(fragment.binding, BattleCountdownRestarter(fragment))
    }

    override fun j() { }

    override fun onCancel() { }
}
