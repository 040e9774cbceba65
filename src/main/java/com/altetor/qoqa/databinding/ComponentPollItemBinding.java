/*
 * Inflates the component_poll_item layout, or takes a root that is already inflated, and resolves
 * six child views by id into final fields so callers reach them without repeated lookups. inflate
 * builds the view tree, attaches it if asked, and hands the root to bind. bind performs every
 * lookup and calls the private constructor only when all of them succeed. After construction the
 * binding holds only the root and those references, and none of them change.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for component_poll_item.xml: its views by id.
 */
public final class ComponentPollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView componentPollItemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Button itemVoteButton;

  @NonNull
  public final TextView itemVotesCount;

  @NonNull
  public final TextView itemWinnerRank;

  /**
   * Private, so bind is the only way to get an instance, and every field in it was found by a
   * successful lookup.
   */
  private ComponentPollItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView componentPollItemImage,
      @NonNull TextView itemText, @NonNull TextView itemTitle, @NonNull Button itemVoteButton,
      @NonNull TextView itemVotesCount, @NonNull TextView itemWinnerRank) {
    this.rootView = rootView;
    this.componentPollItemImage = componentPollItemImage;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.itemVoteButton = itemVoteButton;
    this.itemVotesCount = itemVotesCount;
    this.itemWinnerRank = itemWinnerRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // that suit that parent without adding it. Attaching is a separate step below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_poll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPollItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and updated before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.componentPollItemImage;
      ImageView componentPollItemImage = ViewBindings.findChildViewById(rootView, id);
      if (componentPollItemImage == null) {
        break missingId;
      }
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.itemVoteButton;
      Button itemVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (itemVoteButton == null) {
        break missingId;
      }
      id = R.id.itemVotesCount;
      TextView itemVotesCount = ViewBindings.findChildViewById(rootView, id);
      if (itemVotesCount == null) {
        break missingId;
      }
      id = R.id.itemWinnerRank;
      TextView itemWinnerRank = ViewBindings.findChildViewById(rootView, id);
      if (itemWinnerRank == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, not with the missing-view error.
      return new ComponentPollItemBinding((LinearLayout) rootView, componentPollItemImage, itemText, itemTitle,
          itemVoteButton, itemVotesCount, itemWinnerRank);
    }
    // Example: if the first five lookups succeed and itemWinnerRank is absent, id equals
    // R.id.itemWinnerRank and the message ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
