/*
 * Minimal binding for a layout whose only bound view is its ConstraintLayout root, which getRoot
 * returns.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

  public final ConstraintLayout root;

  public ConstraintBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
