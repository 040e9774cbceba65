/*
 * Inflates the fragment_expert layout and binds five child views, three TextViews and two
 * ImageViews, under a ConstraintLayout root. bind looks them up in a fixed order and reports the
 * first missing one by resource name. Otherwise it passes all five to the constructor; the inflate
 * overloads only create the tree before calling bind.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_expert.xml: its views by id.
 */
public final class FragmentExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expertAuthorName;

  @NonNull
  public final ImageView expertClose;

  @NonNull
  public final TextView expertDescription;

  @NonNull
  public final ImageView expertImage;

  @NonNull
  public final TextView expertWatchword;

  /**
   * No checks are made here: values passed in are stored as given, so only bind ensures each view
   * was found.
   */
  public FragmentExpertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expertAuthorName, @NonNull ImageView expertClose, @NonNull TextView expertDescription, @NonNull ImageView expertImage, @NonNull TextView expertWatchword) {
    this.rootView = rootView;
    this.expertAuthorName = expertAuthorName;
    this.expertClose = expertClose;
    this.expertDescription = expertDescription;
    this.expertImage = expertImage;
    this.expertWatchword = expertWatchword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment in this method. A true
    // attachToParent adds the root with addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertBinding bind(@NonNull View rootView) {
    // Assigned before each search, so the failure path below knows which id broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.expert_author_name;
      TextView expertAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (expertAuthorName == null) {
        break missingId;
      }

      id = R.id.expert_close;
      ImageView expertClose = ViewBindings.findChildViewById(rootView, id);
      if (expertClose == null) {
        break missingId;
      }

      id = R.id.expert_description;
      TextView expertDescription = ViewBindings.findChildViewById(rootView, id);
      if (expertDescription == null) {
        break missingId;
      }

      id = R.id.expert_image;
      ImageView expertImage = ViewBindings.findChildViewById(rootView, id);
      if (expertImage == null) {
        break missingId;
      }

      id = R.id.expert_watchword;
      TextView expertWatchword = ViewBindings.findChildViewById(rootView, id);
      if (expertWatchword == null) {
        break missingId;
      }

      // Reached only after five successful lookups; the root must be a ConstraintLayout.
      return new FragmentExpertBinding((ConstraintLayout) rootView, expertAuthorName, expertClose, expertDescription, expertImage, expertWatchword);
    }
    // Example: if expert_close is missing, expert_author_name has already been found and id is
    // R.id.expert_close, so the NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
