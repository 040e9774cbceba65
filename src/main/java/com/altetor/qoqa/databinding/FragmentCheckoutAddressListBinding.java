/*
 * Inflates the fragment_checkout_address_list layout and holds its FrameLayout root and one
 * ComposeView with id compose. Either inflate overload delegates to bind. bind throws with the
 * id's resource name if that view is absent and otherwise returns the binding.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_checkout_address_list.xml: its views by id.
 */
public final class FragmentCheckoutAddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single child view that bind requires; if it is absent, bind throws.
   */
  @NonNull
  public final ComposeView compose;

  public FragmentCheckoutAddressListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not derived from any container and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutAddressListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentCheckoutAddressListBinding((FrameLayout) rootView, compose);
    }
    // Only the compose lookup can lead here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
