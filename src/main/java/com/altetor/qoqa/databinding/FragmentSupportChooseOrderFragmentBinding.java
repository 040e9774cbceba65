/*
 * Holds typed references to the order-choosing support screen: two text views used as buttons, a
 * chat list, a text input and a toolbar. The inflate overloads load the layout and hand its root
 * to bind. bind finds each of the five views by id in a fixed order. It builds the binding only
 * when all of them are found, and otherwise throws an exception naming the first id it could not
 * find.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_support_choose_order_fragment.xml: its views by id.
 */
public final class FragmentSupportChooseOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although its id names a button, so the layout must hold a TextView or
   * subclass under support_choose_order_button.
   */
  @NonNull
  public final TextView supportChooseOrderButton;

  @NonNull
  public final TextView supportChooseOrderButtonNext;

  /**
   * A RecyclerView; its adapter and layout manager are not set here and must be supplied by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView supportChooseOrderChat;

  /**
   * EditText for the typed input; only the reference is held, and no listener or text is set by
   * the binding.
   */
  @NonNull
  public final EditText supportChooseOrderInput;

  @NonNull
  public final Toolbar supportChooseOrderToolbar;

  /**
   * Public constructor taking already-found views; it stores them as given and does not check them
   * against the layout.
   */
  public FragmentSupportChooseOrderFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView supportChooseOrderButton, @NonNull TextView supportChooseOrderButtonNext, @NonNull RecyclerView supportChooseOrderChat, @NonNull EditText supportChooseOrderInput, @NonNull Toolbar supportChooseOrderToolbar) {
    this.rootView = rootView;
    this.supportChooseOrderButton = supportChooseOrderButton;
    this.supportChooseOrderButtonNext = supportChooseOrderButtonNext;
    this.supportChooseOrderChat = supportChooseOrderChat;
    this.supportChooseOrderInput = supportChooseOrderInput;
    this.supportChooseOrderToolbar = supportChooseOrderToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChooseOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChooseOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout root;
    // attachToParent only triggers the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_support_choose_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChooseOrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so leaving this labeled block by break carries the
    // missing view's id to the exception code below.
    missingId: {
      id = R.id.support_choose_order_button;
      TextView supportChooseOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (supportChooseOrderButton == null) {
        break missingId;
      }

      id = R.id.support_choose_order_button_next;
      TextView supportChooseOrderButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (supportChooseOrderButtonNext == null) {
        break missingId;
      }

      id = R.id.support_choose_order_chat;
      RecyclerView supportChooseOrderChat = ViewBindings.findChildViewById(rootView, id);
      if (supportChooseOrderChat == null) {
        break missingId;
      }

      id = R.id.support_choose_order_input;
      EditText supportChooseOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (supportChooseOrderInput == null) {
        break missingId;
      }

      id = R.id.support_choose_order_toolbar;
      Toolbar supportChooseOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportChooseOrderToolbar == null) {
        break missingId;
      }

      // Only reached when none of the five lookups returned null; the cast requires a
      // ConstraintLayout root.
      return new FragmentSupportChooseOrderFragmentBinding((ConstraintLayout) rootView, supportChooseOrderButton, supportChooseOrderButtonNext, supportChooseOrderChat, supportChooseOrderInput, supportChooseOrderToolbar);
    }
    // For example, if support_choose_order_chat is missing, the two button lookups succeed first,
    // id then holds R.id.support_choose_order_chat, and the message ends in
    // package:id/support_choose_order_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
