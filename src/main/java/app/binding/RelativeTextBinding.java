/*
 * Binds an already inflated user message row through bind, which reads the button, title and state
 * views by ID from the given root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

/**
 * Binding of item_bot_user_message: the message text (title), its edit button and its sent state;
 * getRoot returns the root.
 */
public final class RelativeTextBinding implements ViewBinding {

  public final RelativeLayout root;
  public final ImageView button;
  public final TextView title;
  public final TextView state;

  public RelativeTextBinding(RelativeLayout root, ImageView button, TextView title,
      TextView state) {
    this.root = root;
    this.button = button;
    this.title = title;
    this.state = state;
  }

  /**
   * No lookup is checked: a missing ID leaves that field null, and a root that is not a
   * RelativeLayout throws ClassCastException. The generic findViewById infers each target type
   * from the constructor parameters.
   */
  public static RelativeTextBinding bind(View rootView) {
    return new RelativeTextBinding((RelativeLayout) rootView,
        rootView.findViewById(R.id.bot_user_message_button),
        rootView.findViewById(R.id.bot_user_message_title),
        rootView.findViewById(R.id.bot_user_message_state));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
