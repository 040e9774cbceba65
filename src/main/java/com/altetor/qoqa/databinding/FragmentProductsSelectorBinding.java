/*
 * Holds typed references to the views of the products selector layout, so callers reach them
 * without their own id lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up the compose view, the sticky cart sheet and its shadow in that order, and the
 * first one it cannot find ends the search with an exception naming that id. The included cart
 * sheet is wrapped in its own CartBinding, built from the root view found for it.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.binding.CartBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_products_selector.xml: its views by id.
 */
public final class FragmentProductsSelectorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView mainView;

  /**
   * Binding for the included cart sheet, created from that sheet's root view rather than stored as
   * a plain view.
   */
  @NonNull
  public final CartBinding stickyCartBottomSheet;

  @NonNull
  public final View stickyCartShadow;

  public FragmentProductsSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView mainView, @NonNull CartBinding stickyCartBottomSheet, @NonNull View stickyCartShadow) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.stickyCartBottomSheet = stickyCartBottomSheet;
    this.stickyCartShadow = stickyCartShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached to
    // none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root itself rather than the parent;
    // the parent, when given, only supplies layout params, and the root is added by hand below
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_products_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found; ViewBindings.findChildViewById searches the root's
    // children and their subtrees and returns null when none matches.
    missingId: {
      id = R.id.main_view;
      ComposeView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.sticky_cart_bottom_sheet;
      View stickyCartBottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (stickyCartBottomSheetRoot == null) {
        break missingId;
      }
      // The sheet's root must be found before CartBinding.bind is called, since that call receives
      // the found view.
      CartBinding stickyCartBottomSheet = CartBinding.bind(stickyCartBottomSheetRoot);

      id = R.id.sticky_cart_shadow;
      View stickyCartShadow = ViewBindings.findChildViewById(rootView, id);
      if (stickyCartShadow == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentProductsSelectorBinding((ConstraintLayout) rootView, mainView, stickyCartBottomSheet, stickyCartShadow);
    }
    // For example, if sticky_cart_shadow is absent, id still holds R.id.sticky_cart_shadow here,
    // and the message ends with its full resource name in the form package:id/sticky_cart_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
