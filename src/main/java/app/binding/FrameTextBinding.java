package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a FrameLayout root with a TextView label; getRoot exposes only the root.
 */
public final class FrameTextBinding implements ViewBinding {

  public final FrameLayout root;
  public final TextView label;

  public FrameTextBinding(FrameLayout root, TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
