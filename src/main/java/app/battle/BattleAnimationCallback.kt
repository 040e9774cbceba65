/*
 * Listens to a Coil image request and plays the fragment's intro animation whether the image loads
 * or fails. Success hands over a BattleCountdownResetter and failure a BattleCountdownRestarter,
 * and their invoke bodies are identical.
 */
package app.battle

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.altetor.qoqa.sushitrain.battle.BattleFragment

class BattleAnimationCallback(private val fragment: BattleFragment)
    : ImageRequest.Listener {

    /**
     * Success and error both play the intro, then restart the countdown when it ends.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        fragment.stateHolder.playIntroAnimation(fragment.binding, BattleCountdownResetter(fragment))
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        fragment.stateHolder.playIntroAnimation(fragment.binding, BattleCountdownRestarter(fragment))
    }

    override fun onStart(request: ImageRequest) { }

    /**
     * A cancelled or merely started request plays no intro, so the countdown is not restarted from
     * here.
     */
    override fun onCancel(request: ImageRequest) { }
}
