/*
 * Holds typed references to the QR code screen's close image, code text, QR image, subtitle and
 * title, all children of a ConstraintLayout root. Both inflate overloads load the layout and pass
 * the root to bind. bind finds each child by id in a fixed order, so the first absent view decides
 * which id the thrown exception names. When every view is found, it wraps them all in a new
 * binding.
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
 * The view binding for fragment_qr_code.xml: its views by id.
 */
public final class FragmentQrCodeBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qrCodeClose;

  @NonNull
  public final TextView qrCodeCode;

  /**
   * A second ImageView beside qrCodeClose; the two are told apart only by their ids, qr_code_image
   * and qr_code_close.
   */
  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView qrCodeSubtitle;

  @NonNull
  public final TextView qrCodeTitle;

  public FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qrCodeClose, @NonNull TextView qrCodeCode, @NonNull ImageView qrCodeImage, @NonNull TextView qrCodeSubtitle, @NonNull TextView qrCodeTitle) {
    this.rootView = rootView;
    this.qrCodeClose = qrCodeClose;
    this.qrCodeCode = qrCodeCode;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeSubtitle = qrCodeSubtitle;
    this.qrCodeTitle = qrCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, code, image, subtitle, title; id always holds the id being
    // searched, so the exception after this block names the first one that returned null.
    missingId: {
      id = R.id.qr_code_close;
      ImageView qrCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeClose == null) {
        break missingId;
      }

      id = R.id.qr_code_code;
      TextView qrCodeCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCode == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_code_subtitle;
      TextView qrCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.qr_code_title;
      TextView qrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitle == null) {
        break missingId;
      }

      // Every reference passed here is non-null, which keeps the @NonNull fields valid; the cast
      // requires a ConstraintLayout root.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, qrCodeClose, qrCodeCode, qrCodeImage, qrCodeSubtitle, qrCodeTitle);
    }
    // For example, with qr_code_code absent, id is R.id.qr_code_code and the message reads
    // "Missing required view with ID: " followed by package:id/qr_code_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
