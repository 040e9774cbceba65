/*
 * Holds the views of a push line row with emoji-capable title and subtitle text, an icon and a
 * PushLineView; getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.altetor.qoqa.views.view.PushLineView;

public final class EmojiPushLineBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final EmojiTextView title;
  public final ImageView icon;
  public final PushLineView pushLine;
  public final EmojiTextView subtitle;

  /**
   * title and subtitle are both EmojiTextView, so their argument order, title second and subtitle
   * last, is not checked by the compiler.
   */
  public EmojiPushLineBinding(ConstraintLayout root, EmojiTextView title, ImageView icon, PushLineView pushLine, EmojiTextView subtitle) {
    this.root = root;
    this.title = title;
    this.icon = icon;
    this.pushLine = pushLine;
    this.subtitle = subtitle;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
