/*
 * Binds a LinearLayout holding one label TextView; both come from the caller, and getRoot returns
 * the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {

  public final LinearLayout root;
  public final TextView label;

  public LinearTextBinding(LinearLayout root, TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
