/*
 * Holds a ConstraintLayout root, returned by getRoot, and a single TextView exposed as label. The
 * constructor is the only way to create it, because the class defines no inflate method, and it
 * stores both arguments unchanged.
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
public final class ConstraintTextBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
