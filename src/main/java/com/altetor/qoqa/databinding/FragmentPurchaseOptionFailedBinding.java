/*
 * Holds typed references to the five views of the failed purchase option screen: a close image,
 * three texts and an offer button. The two inflate overloads load the layout and hand its root to
 * bind. bind looks up each view by id in a fixed order and builds the binding only when every one
 * is present. If one is missing, the search stops at the first gap and throws an exception whose
 * message carries that view's resource name.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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
  /**
   * Root of the inflated layout; getRoot returns it as a ConstraintLayout, so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so the close control is bound to whatever ImageView carries
   * option_failed_close.
   */
  @NonNull
  public final ImageView optionFailedClose;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as Button, so the view with view_offer_button must be a Button or a subclass of it.
   */
  @NonNull
  public final Button viewOfferButton;

  public FragmentPurchaseOptionFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView optionFailedClose,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView contentText,
      @NonNull Button viewOfferButton) {
    this.rootView = rootView;
    this.optionFailedClose = optionFailedClose;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentText = contentText;
    this.viewOfferButton = viewOfferButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into params of any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; when
    // attachToParent is true the root is added to parent afterwards, which expects a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_purchase_option_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseOptionFailedBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so a break leaves it naming the view that was
    // missing; views later in the order are never searched once one fails.
    missingId: {
      id = R.id.option_failed_close;
      ImageView optionFailedClose = ViewBindings.findChildViewById(rootView, id);
      if (optionFailedClose == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.view_offer_button;
      Button viewOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOfferButton == null) {
        break missingId;
      }

      // Only reached after all five lookups found a view; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new FragmentPurchaseOptionFailedBinding((ConstraintLayout) rootView, optionFailedClose, titleText,
          subtitleText, contentText, viewOfferButton);
    }
    // For example, with subtitle_text missing but the close image and title present, id is
    // R.id.subtitle_text and the message ends in package:id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
