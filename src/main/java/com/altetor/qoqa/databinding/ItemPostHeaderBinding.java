/*
 * Holds typed references to the post header's eleven child views and its LinearLayout root. This
 * layout has no bind method: inflate loads the layout, looks up every id from a fixed array in a
 * loop and throws at the first one not found. The found views, kept in an array in the same order
 * as the ids, go to a private constructor. That constructor casts each entry to its field type by
 * position.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.interop.ViewFinder;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.views.view.BadgedFloatingActionButton;
import com.altetor.qoqa.views.view.SocialBarView;

/** The ViewBinding for item_post_header.xml: the views its adapter binds, by id. */
public final class ItemPostHeaderBinding implements ViewBinding {
  /**
   * Public here, so the root can be read directly as well as through getRoot, which returns it
   * typed only as View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemPostHeaderImage;

  @NonNull
  public final TextView itemPostHeaderDate;

  @NonNull
  public final TextView itemPostHeaderTitle;

  @NonNull
  public final ImageView itemPostHeaderAvatar;

  @NonNull
  public final TextView itemPostHeaderRedactor;

  @NonNull
  public final TextView itemPostHeaderRedactorDescription;

  @NonNull
  public final View itemPostSocialSeparatorTop;

  @NonNull
  public final SocialBarView itemPostHeaderSocialBar;

  @NonNull
  public final View itemPostSocialSeparatorBottom;

  @NonNull
  public final BadgedFloatingActionButton itemPostHeaderComments;

  @NonNull
  public final ImageButton itemPostHeaderShare;

  /**
   * Private, and the only caller is inflate; views must follow the order of the ids array there,
   * since each index is cast to a fixed type (for example index 7 to SocialBarView) and a mismatch
   * throws ClassCastException.
   */
  private ItemPostHeaderBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.itemPostHeaderImage = (ImageView) views[0];
    this.itemPostHeaderDate = (TextView) views[1];
    this.itemPostHeaderTitle = (TextView) views[2];
    this.itemPostHeaderAvatar = (ImageView) views[3];
    this.itemPostHeaderRedactor = (TextView) views[4];
    this.itemPostHeaderRedactorDescription = (TextView) views[5];
    this.itemPostSocialSeparatorTop = (View) views[6];
    this.itemPostHeaderSocialBar = (SocialBarView) views[7];
    this.itemPostSocialSeparatorBottom = (View) views[8];
    this.itemPostHeaderComments = (BadgedFloatingActionButton) views[9];
    this.itemPostHeaderShare = (ImageButton) views[10];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout; a missing child view throws, naming its id. */
  @NonNull
  public static ItemPostHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The order here is the constructor's contract: position k of this array fills views[k], so
    // adding or moving an id means changing the constructor's indices the same way.
    int[] ids = {R.id.item_post_header_image, R.id.item_post_header_date, R.id.item_post_header_title, R.id.item_post_header_avatar, R.id.item_post_header_redactor, R.id.item_post_header_redactor_description, R.id.item_post_social_separator_top, R.id.item_post_header_social_bar, R.id.item_post_social_separator_bottom, R.id.item_post_header_comments, R.id.item_post_header_share};
    View[] views = new View[ids.length];
    // Walks the ids in order and fills views index by index, so the first null result stops the
    // walk before any later id is searched.
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewFinder.findChildViewById(root, ids[k]);
      if (views[k] == null) {
        // For example, if item_post_header_title is missing, views[0] and views[1] are filled,
        // then index 2 is null and the message ends in package:id/item_post_header_title.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[k])));
      }
    }
    // Reached only when all eleven entries are non-null; the root must be a LinearLayout for the
    // cast.
    return new ItemPostHeaderBinding((LinearLayout) root, views);
  }
}
