/*
 * Holds typed references to the support screen's two linear layouts, its title text and its
 * toolbar. The inflate overloads load the layout and pass the root to bind. bind looks up each
 * view by id. As soon as one is missing it stops and throws with that id's resource name;
 * otherwise it builds the binding around the ConstraintLayout root.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_support.xml: its views by id.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id categoriesLayout, which, unlike support_title and support_toolbar, is
   * written in camel case in the layout.
   */
  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final TextView supportTitle;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final LinearLayout textsLayout;

  /**
   * Fields are assigned in a different order from the parameters; each still takes the parameter
   * of the same name, so the order has no effect.
   */
  public FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout categoriesLayout,
      @NonNull TextView supportTitle, @NonNull Toolbar supportToolbar, @NonNull LinearLayout textsLayout) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.textsLayout = textsLayout;
    this.supportTitle = supportTitle;
    this.supportToolbar = supportToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachment so the returned view is the layout root; the parent only
    // provides layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run categoriesLayout, support_title, support_toolbar, textsLayout; id is updated
    // before each, so a break leaves the first missing id in it.
    missingId: {
      id = R.id.categoriesLayout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.support_title;
      TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.textsLayout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentSupportBinding((ConstraintLayout) rootView, categoriesLayout, supportTitle, supportToolbar,
          textsLayout);
    }
    // For example, if textsLayout is the only missing view, the first three lookups pass and the
    // message ends in package:id/textsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
