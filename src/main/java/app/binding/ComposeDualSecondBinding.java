/*
 * Wraps a ComposeView root, which getRoot returns, together with a second ComposeView field. The
 * constructor stores both without checking them, and no factory method exists, so callers build
 * both views themselves.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding with a ComposeView root and a second ComposeView.
 * 
 */
public final class ComposeDualSecondBinding implements ViewBinding{
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView secondComposeView;

  public ComposeDualSecondBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView secondComposeView) {
    this.rootView = rootView;
    this.secondComposeView = secondComposeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  
}
