package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_purchase_option_failed.xml: its views by id.
 */
public final class FragmentPurchaseOptionFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionFailedClose;

  public FragmentPurchaseOptionFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView optionFailedClose) {
    this.rootView = rootView;
    this.optionFailedClose = optionFailedClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_option_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_failed_close;
      ImageView optionFailedClose = ViewBindings.findChildViewById(rootView, id);
      if (optionFailedClose == null) {
        break missingId;
      }

      return new FragmentPurchaseOptionFailedBinding((ConstraintLayout) rootView, optionFailedClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
