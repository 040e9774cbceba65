/*
 * Wraps the inflated empty-comment layout, whose root must be a ConstraintLayout, and exposes that
 * root through getRoot. The class has no child fields, so inflate does no ID lookups and simply
 * casts what the inflater returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

/**
 * ViewBinding holding only a ConstraintLayout root.
 * 
 */
public final class RootConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The attachToParent flag goes straight to the inflater, and the result is cast to
   * ConstraintLayout, so anything other than a ConstraintLayout ends in a ClassCastException.
   */
  @NonNull
  public static RootConstraintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The empty-list row of the comments list.
    return new RootConstraintBinding((ConstraintLayout) inflater.inflate(R.layout.item_empty_comment, parent, attachToParent));
  }
}
