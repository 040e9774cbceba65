/*
 * Pairs a ComposeView root, returned by getRoot, with a second ComposeView exposed as a field. The
 * class has no inflate method, so both views must be created elsewhere and handed to the
 * constructor.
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
public final class ComposeDualBinding implements ViewBinding{
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView secondComposeView;

  public ComposeDualBinding(@NonNull ComposeView rootView, @NonNull ComposeView secondComposeView
      ) {
    this.rootView = rootView;
    this.secondComposeView = secondComposeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  
}
