package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.sushitrain.battle.BattleCardView
import com.altetor.qoqa.views.view.BottomButtonView
import nl.dionsegijn.konfetti.KonfettiView

/**
 * The views of fragment_battle_result.xml, as BattleResultFragment's binding factory finds them
 * (the root ConstraintLayout is also the container).
 */
class FragmentBattleResultBinding(
    private val rootView: ConstraintLayout,
    val abandon: TextView,
    val backWon: ImageView,
    val battleKonfetti: KonfettiView,
    val buttonContinue: BottomButtonView,
    val otherUserChoice: BattleCardView,
    val container: ConstraintLayout,
    val textLoading: TextView,
    val userChoice: BattleCardView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The names BattleResultObserver and ConfettiLauncher read the same views by. */
    val resultTitle: TextView get() = textLoading
    val otherPlayerCard: BattleCardView get() = otherUserChoice
    val wonBadge: ImageView get() = backWon
    val confettiView: KonfettiView get() = battleKonfetti
    val actionButton: BottomButtonView get() = buttonContinue
}
