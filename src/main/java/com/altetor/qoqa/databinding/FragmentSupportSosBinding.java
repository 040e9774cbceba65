/*
 * Holds typed references to the SOS support screen's next button, message list, chat input view
 * and toolbar. A single inflate method loads the layout and passes the root to bind. bind looks up
 * each child by id and stops at the first one missing, throwing with its resource name. When all
 * are found, it wraps them with the ConstraintLayout root.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.views.ChatInputView;

/**
 * The view binding for fragment_support_sos.xml: its views by id.
 */
public final class FragmentSupportSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView messageList;

  /**
   * A ChatInputView, so the view with id supportSosInput must be of that type or a subclass.
   */
  @NonNull
  public final ChatInputView supportSosInput;

  @NonNull
  public final Toolbar supportSosToolbar;

  public FragmentSupportSosBinding(@NonNull ConstraintLayout rootView, @NonNull Button nextButton, @NonNull RecyclerView messageList, @NonNull ChatInputView supportSosInput, @NonNull Toolbar supportSosToolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.messageList = messageList;
    this.supportSosInput = supportSosInput;
    this.supportSosToolbar = supportSosToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here; callers without a parent pass null and false explicitly.
   */
  @NonNull
  public static FragmentSupportSosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent;
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_support_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportSosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run nextButton, messageList, supportSosInput, supportSosToolbar; id tracks the
    // current one, so a break leaves the missing id for the message.
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }
      id = R.id.supportSosInput;
      ChatInputView supportSosInput = ViewBindings.findChildViewById(rootView, id);
      if (supportSosInput == null) {
        break missingId;
      }
      id = R.id.supportSosToolbar;
      Toolbar supportSosToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportSosToolbar == null) {
        break missingId;
      }
      // Reached only when all four views exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSupportSosBinding((ConstraintLayout) rootView, nextButton, messageList, supportSosInput, supportSosToolbar);
    }
    // For example, if supportSosToolbar is missing after the other three were found, the message
    // ends in package:id/supportSosToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
