package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a RelativeLayout root with a title TextView; getRoot returns the root.
 */
public final class RelativeTextBinding implements ViewBinding {

  public final RelativeLayout root;
  public final TextView title;

  public RelativeTextBinding(RelativeLayout root, ImageView icon, TextView title,
      TextView subtitle) {
    this.root = root;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
