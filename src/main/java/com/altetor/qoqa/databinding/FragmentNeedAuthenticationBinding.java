/*
 * Inflates the fragment_need_authentication layout and resolves six child views under a
 * ConstraintLayout root: three TextViews, two EditTexts and an ImageView. bind checks them in
 * order, throws naming the first absent id, and otherwise constructs the binding. The inflate
 * overloads create the tree and then call bind. The binding copies no view state, so values such
 * as the EditTexts' text are read from the views themselves.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_need_authentication.xml: its views by id.
 */
public final class FragmentNeedAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three button fields are typed TextView, so a Button in the layout would still pass the
   * cast, since Button extends TextView.
   */
  @NonNull
  public final TextView accountEditPhoneButtonEdit;

  @NonNull
  public final TextView accountEditPhoneButtonResend;

  @NonNull
  public final TextView accountEditPhoneButtonValidate;

  @NonNull
  public final EditText accountEditPhoneInputCode;

  @NonNull
  public final EditText accountEditPhoneInputPhone;

  @NonNull
  public final ImageView closeButton;

  /**
   * Views passed here are stored without validation; only bind confirms each id was present.
   */
  public FragmentNeedAuthenticationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountEditPhoneButtonEdit, @NonNull TextView accountEditPhoneButtonResend, @NonNull TextView accountEditPhoneButtonValidate, @NonNull EditText accountEditPhoneInputCode, @NonNull EditText accountEditPhoneInputPhone, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.accountEditPhoneButtonEdit = accountEditPhoneButtonEdit;
    this.accountEditPhoneButtonResend = accountEditPhoneButtonResend;
    this.accountEditPhoneButtonValidate = accountEditPhoneButtonValidate;
    this.accountEditPhoneInputCode = accountEditPhoneInputCode;
    this.accountEditPhoneInputPhone = accountEditPhoneInputPhone;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeedAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and no parent shapes the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeedAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_need_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeedAuthenticationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception below can name it. The six checks run from
    // the edit button to the close button.
    int id;
    missingId: {
      id = R.id.account_edit_phone_button_edit;
      TextView accountEditPhoneButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEditPhoneButtonEdit == null) {
        break missingId;
      }

      id = R.id.account_edit_phone_button_resend;
      TextView accountEditPhoneButtonResend = ViewBindings.findChildViewById(rootView, id);
      if (accountEditPhoneButtonResend == null) {
        break missingId;
      }

      id = R.id.account_edit_phone_button_validate;
      TextView accountEditPhoneButtonValidate = ViewBindings.findChildViewById(rootView, id);
      if (accountEditPhoneButtonValidate == null) {
        break missingId;
      }

      id = R.id.account_edit_phone_input_code;
      // A view with this id that is not an EditText fails with a ClassCastException on assignment
      // rather than with the missing-view error.
      EditText accountEditPhoneInputCode = ViewBindings.findChildViewById(rootView, id);
      if (accountEditPhoneInputCode == null) {
        break missingId;
      }

      id = R.id.account_edit_phone_input_phone;
      EditText accountEditPhoneInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountEditPhoneInputPhone == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast needs the layout root to be a ConstraintLayout.
      return new FragmentNeedAuthenticationBinding((ConstraintLayout) rootView, accountEditPhoneButtonEdit, accountEditPhoneButtonResend, accountEditPhoneButtonValidate, accountEditPhoneInputCode, accountEditPhoneInputPhone, closeButton);
    }
    // Example: with close_button absent, the five earlier lookups succeed and id is
    // R.id.close_button. The message then reads "Missing required view with ID: " followed by that
    // id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
