/*
 * Holds the views of a celebration layout: a background image, title, subtitle and content text, a
 * Lottie animation, a close button, a confetti view and a push line. The constructor only stores
 * what it is given, and getRoot returns the root layout.
 */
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

public final class CelebrationBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final ImageView backgroundImage;
  public final EmojiTextView content;
  public final LottieAnimationView lottieAnimation;
  public final ImageView modaleClose;
  public final KonfettiView modaleParticles;
  public final PushLineView notificationPushLine;
  public final TextView subtitle;
  public final EmojiTextView title;

  /**
   * After root, the arguments follow alphabetical field order; content and title are both
   * EmojiTextView, so swapping them compiles but puts the text in the wrong view.
   */
  public CelebrationBinding(ConstraintLayout root, ImageView backgroundImage, EmojiTextView content, LottieAnimationView lottieAnimation, ImageView modaleClose, KonfettiView modaleParticles, PushLineView notificationPushLine, TextView subtitle, EmojiTextView title) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.content = content;
    this.lottieAnimation = lottieAnimation;
    this.modaleClose = modaleClose;
    this.modaleParticles = modaleParticles;
    this.notificationPushLine = notificationPushLine;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
