/*
 * Binds the avatar, message, content layout and typing indicator of a bot message row, and
 * supports two root layouts through the variant flag. inflate builds variant 0 from
 * item_bot_otter_message, looking up each child in turn and stopping at the first missing one; the
 * other constructor builds variant 1 from views the caller has already found. Fields use the
 * common supertypes View and ViewGroup so both variants fit, and getRoot casts root back according
 * to variant.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.utils.ViewPagerFixed;
import com.altetor.qoqa.views.view.IsTypingView;

public final class BotOtterMessageBinding implements ViewBinding {

  // 0 for the RelativeLayout-rooted layout, 1 for the ConstraintLayout-rooted one
  public final int variant;
  public final ViewGroup root;
  public final ImageView avatar;
  public final ViewGroup contentLayout;
  public final View message;
  public final ViewGroup typingView;

  /**
   * Argument order differs from the variant 0 constructor: here contentLayout comes second, right
   * after root, instead of fourth.
   */
  public BotOtterMessageBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView avatar, ImageView message, ViewPagerFixed typingView) {
    this.variant = 1;
    this.root = root;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.message = message;
    this.typingView = typingView;
  }

  public static BotOtterMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_bot_otter_message, parent, false);
    // id always holds the last ID tried, so after a break it names the view that was missing.
    int id;
    missingId:
    {
      id = R.id.loutre_message_avatar_icon;
      ImageView avatar = (ImageView) ViewFinder.findChildViewById(root, id);
      if (avatar == null) break missingId;

      id = R.id.loutre_message_content;
      TextView message = (TextView) ViewFinder.findChildViewById(root, id);
      if (message == null) break missingId;

      id = R.id.loutre_message_content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(root, id);
      if (contentLayout == null) break missingId;

      id = R.id.loutre_message_typing;
      IsTypingView typingView = (IsTypingView) ViewFinder.findChildViewById(root, id);
      if (typingView == null) break missingId;

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException instead of
      // the missing-view exception.
      return new BotOtterMessageBinding((RelativeLayout) root, avatar, message, contentLayout, typingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    switch (this.variant) {
      case 0:
        return (RelativeLayout) this.root;
      default:
        return (ConstraintLayout) this.root;
    }
  }

  public BotOtterMessageBinding(RelativeLayout root, ImageView avatar, TextView message, RelativeLayout contentLayout, IsTypingView typingView) {
    this.variant = 0;
    this.root = root;
    this.avatar = avatar;
    this.message = message;
    this.contentLayout = contentLayout;
    this.typingView = typingView;
  }
}
