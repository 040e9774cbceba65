/*
 * Binds a FrameLayout that holds a single EditText input; the caller supplies both views, and
 * getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameEditTextBinding implements ViewBinding {

  public final FrameLayout root;
  public final EditText input;

  public FrameEditTextBinding(FrameLayout root, EditText input) {
    this.root = root;
    this.input = input;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
