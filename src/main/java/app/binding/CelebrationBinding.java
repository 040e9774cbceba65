package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altetor.qoqa.views.view.PushLineView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Holds a ConstraintLayout root and eight child views. The constructor only stores the references
 * and checks none for null, so the fields hold exactly what the caller passed.
 */
public final class CelebrationBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final ImageView icon;
  public final EmojiTextView title;
  public final LottieAnimationView animation;
  public final ImageView image;
  public final KonfettiView confetti;
  public final PushLineView pushLine;
  public final TextView subtitle;
  public final EmojiTextView message;

  public CelebrationBinding(ConstraintLayout root, ImageView icon, EmojiTextView title, LottieAnimationView animation, ImageView image, KonfettiView confetti, PushLineView pushLine, TextView subtitle, EmojiTextView message) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.animation = animation;
    this.image = image;
    this.confetti = confetti;
    this.pushLine = pushLine;
    this.subtitle = subtitle;
    this.message = message;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
