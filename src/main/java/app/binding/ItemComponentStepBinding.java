/*
 * Inflates item_component_step detached from its LinearLayout parent and binds four required
 * children: a HeightRatioImageView and three InterEmojiTextView fields. inflate resolves them in
 * order (image, position, text, title) and throws NullPointerException naming the first ID that is
 * not found. The constructor simply stores the references.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;
import com.altetor.qoqa.views.view.HeightRatioImageView;

public final class ItemComponentStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeightRatioImageView itemComponentStepImage;

  @NonNull
  public final InterEmojiTextView itemComponentStepPosition;

  @NonNull
  public final InterEmojiTextView itemComponentStepText;

  @NonNull
  public final InterEmojiTextView itemComponentStepTitle;

  /**
   * Stores the four children and the root as given, without checking them.
   */
  public ItemComponentStepBinding(@NonNull LinearLayout rootView,
      @NonNull HeightRatioImageView itemComponentStepImage,
      @NonNull InterEmojiTextView itemComponentStepPosition,
      @NonNull InterEmojiTextView itemComponentStepText,
      @NonNull InterEmojiTextView itemComponentStepTitle) {
    this.rootView = rootView;
    this.itemComponentStepImage = itemComponentStepImage;
    this.itemComponentStepPosition = itemComponentStepPosition;
    this.itemComponentStepText = itemComponentStepText;
    this.itemComponentStepTitle = itemComponentStepTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing false keeps the step view detached, so the caller decides when it is added to parent.
   */
  @NonNull
  public static ItemComponentStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    View root = inflater.inflate(R.layout.item_component_step, parent, false);
    // Holds the ID currently being resolved. After a break, it names the first missing child in
    // the message below.
    int id;
    missingId: {
      id = R.id.item_component_step_image;
      // The cast requires the view under this ID to be a HeightRatioImageView. Any other class
      // throws ClassCastException.
      HeightRatioImageView itemComponentStepImage = (HeightRatioImageView) ViewFinder.findChildViewById(root, id);
      if (itemComponentStepImage == null) {
        break missingId;
      }

      id = R.id.item_component_step_position;
      InterEmojiTextView itemComponentStepPosition = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentStepPosition == null) {
        break missingId;
      }

      id = R.id.item_component_step_text;
      InterEmojiTextView itemComponentStepText = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentStepText == null) {
        break missingId;
      }

      id = R.id.item_component_step_title;
      InterEmojiTextView itemComponentStepTitle = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentStepTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for this cast
      // to pass.
      return new ItemComponentStepBinding((LinearLayout) root, itemComponentStepImage,
          itemComponentStepPosition, itemComponentStepText, itemComponentStepTitle);
    }
    // Builds the exception text from the resource name of the failed ID. For example, a missing
    // title reports item_component_step_title after three successful lookups.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
