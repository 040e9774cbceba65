/*
 * Binds a ConstraintLayout root, which getRoot returns, to a single ImageView exposed as icon.
 * There is no inflate method, so the constructor is the only way to build one, with views created
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding with a ConstraintLayout root and a single ImageView.
 * 
 */
public final class ConstraintImageBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  public ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
