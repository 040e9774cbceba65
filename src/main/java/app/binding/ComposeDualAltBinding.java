/*
 * Holds two ComposeView instances, one as the root that getRoot returns and one reached only
 * through secondComposeView. There is no inflate method, so the caller builds both views and
 * passes them to the constructor.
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
public final class ComposeDualAltBinding implements ViewBinding{
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView secondComposeView;

  public ComposeDualAltBinding(@NonNull ComposeView rootView,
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
