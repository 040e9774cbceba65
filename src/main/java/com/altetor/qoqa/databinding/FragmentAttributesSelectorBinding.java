/*
 * Inflates the fragment_attributes_selector layout and gathers two ComposeViews, a shadow View and
 * a nested CartBinding built from an included sub-layout. bind resolves them in a fixed order and
 * constructs the binding only once all four are present. Otherwise it throws, naming the first
 * missing id.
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
 * The view binding for fragment_attributes_selector.xml: its views by id.
 */
public final class FragmentAttributesSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView addToCartButton;

  @NonNull
  public final ComposeView mainView;

  /**
   * Unlike the other fields, this is a binding object and not a View; its own views are reached
   * through it.
   */
  @NonNull
  public final CartBinding stickyCartBottomSheet;

  @NonNull
  public final View stickyCartShadow;

  public FragmentAttributesSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView addToCartButton, @NonNull ComposeView mainView, @NonNull CartBinding stickyCartBottomSheet, @NonNull View stickyCartShadow) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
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
  public static FragmentAttributesSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributesSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_attributes_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributesSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_to_cart_button;
      ComposeView addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      ComposeView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.sticky_cart_bottom_sheet;
      // The root of the included sub-layout is first looked up as a plain View, so a missing
      // include is reported with this id before CartBinding is involved.
      View stickyCartBottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (stickyCartBottomSheetRoot == null) {
        break missingId;
      }
      // CartBinding.bind runs before the shadow lookup, so anything it throws surfaces ahead of a
      // missing sticky_cart_shadow.
      CartBinding stickyCartBottomSheet = CartBinding.bind(stickyCartBottomSheetRoot);

      id = R.id.sticky_cart_shadow;
      View stickyCartShadow = ViewBindings.findChildViewById(rootView, id);
      if (stickyCartShadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout must match the layout's root element, or a ClassCastException
      // is thrown.
      return new FragmentAttributesSelectorBinding((ConstraintLayout) rootView, addToCartButton, mainView, stickyCartBottomSheet, stickyCartShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
