/*
 * Inflates item_component_posts_list detached from a LinearLayout parent and requires its image,
 * info and title children, failing on the first missing ID with its resource name. The image and
 * info views are kept only as View, while the title is kept as TextView. This compiles because
 * InterEmojiTextView is a TextView subtype. inflate always records variant 0.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;

public final class ItemComponentPostsListBinding implements ViewBinding {
  // Layout variant selector; getRoot returns the same root for every value.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View componentPostsListImage;

  @NonNull
  public final View componentPostsListInfo;

  @NonNull
  public final TextView componentPostsListTitle;

  /**
   * Stores variant exactly as given. Calling this constructor directly is the only way to get a
   * value other than the 0 that inflate passes.
   */
  public ItemComponentPostsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View componentPostsListImage, @NonNull View componentPostsListInfo,
      @NonNull TextView componentPostsListTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.componentPostsListImage = componentPostsListImage;
    this.componentPostsListInfo = componentPostsListInfo;
    this.componentPostsListTitle = componentPostsListTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComponentPostsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    View root = inflater.inflate(R.layout.item_component_posts_list, parent, false);
    int id;
    missingId: {
      id = R.id.component_posts_list_image;
      // The ImageView cast checks the concrete class even though the field only needs a View, so a
      // different class under this ID throws ClassCastException.
      ImageView componentPostsListImage = (ImageView) ViewFinder.findChildViewById(root, id);
      if (componentPostsListImage == null) {
        break missingId;
      }

      id = R.id.component_posts_list_info;
      InterEmojiTextView componentPostsListInfo = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (componentPostsListInfo == null) {
        break missingId;
      }

      id = R.id.component_posts_list_title;
      InterEmojiTextView componentPostsListTitle = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (componentPostsListTitle == null) {
        break missingId;
      }

      // Passes 0 as the variant. getRoot ignores the variant and always returns the same
      // ConstraintLayout.
      return new ItemComponentPostsListBinding((ConstraintLayout) root, componentPostsListImage,
          componentPostsListInfo, componentPostsListTitle, 0);
    }
    // id still holds the failed lookup, so the message names the first absent child, checked in
    // the order image, info, title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
