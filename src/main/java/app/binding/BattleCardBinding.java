/*
 * Holds ready references to the views of a battle card layout, including a confetti view, a bottom
 * button and two BattleCardView cards. The constructor stores the nine views exactly as passed,
 * without null checks, and getRoot returns the outer root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.altetor.qoqa.sushitrain.battle.BattleCardView;
import com.altetor.qoqa.views.view.BottomButtonView;

import nl.dionsegijn.konfetti.KonfettiView;

public final class BattleCardBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final TextView title;
  public final ImageView icon;
  public final KonfettiView confetti;
  public final BottomButtonView button;
  public final BattleCardView card;
  public final ConstraintLayout container;
  public final TextView subtitle;
  public final BattleCardView secondaryCard;

  /**
   * card is the sixth argument and secondaryCard the ninth; both are BattleCardView, so swapping
   * them still compiles but binds the wrong views.
   */
  public BattleCardBinding(ConstraintLayout root, TextView title, ImageView icon, KonfettiView confetti, BottomButtonView button, BattleCardView card, ConstraintLayout container, TextView subtitle, BattleCardView secondaryCard) {
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.confetti = confetti;
    this.button = button;
    this.card = card;
    this.container = container;
    this.subtitle = subtitle;
    this.secondaryCard = secondaryCard;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
