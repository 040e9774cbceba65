/*
 * Pairs a ConstraintLayout root, which getRoot returns, with one TextView exposed as label. The
 * class has no inflate method, so both views come from the caller, and the constructor stores them
 * without checks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding with a ConstraintLayout root and a single TextView.
 * 
 */
public final class ConstraintTextAltBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  public ConstraintTextAltBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  
}
