/*
 * Wraps a ComposeView-based layout; root and composeView share the ComposeView type, so the
 * constructor cannot tell them apart, and getRoot returns root.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {

  public final ComposeView root;
  public final ComposeView composeView;

  public ComposeBinding(ComposeView root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
