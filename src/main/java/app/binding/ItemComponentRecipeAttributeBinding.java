/*
 * Inflates item_component_recipe_attribute and binds nine required children of its LinearLayout
 * root: five InterEmojiTextView fields, three ImageView icons and a nested LinearLayout. inflate
 * resolves them in a fixed order and throws NullPointerException naming the first ID not found. As
 * a result, a binding from inflate always has every field set to a view from the layout. The
 * constructor performs no lookups and stores the references as given.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;

public final class ItemComponentRecipeAttributeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final InterEmojiTextView itemComponentRecipeAttributeCookTime;

  @NonNull
  public final InterEmojiTextView itemComponentRecipeAttributeDifficulty;

  @NonNull
  public final InterEmojiTextView itemComponentRecipeAttributePrepTime;

  @NonNull
  public final ImageView itemComponentRecipeAttributeQ1;

  @NonNull
  public final ImageView itemComponentRecipeAttributeQ2;

  @NonNull
  public final ImageView itemComponentRecipeAttributeQ3;

  @NonNull
  public final InterEmojiTextView itemComponentRecipeAttributeRequestedTools;

  @NonNull
  public final LinearLayout itemComponentRecipeAttributeRequestedToolsLayout;

  @NonNull
  public final InterEmojiTextView itemComponentRecipeAttributeServingsCount;

  /**
   * Assigns every reference as passed. Callers that bypass inflate are responsible for supplying
   * views from the same inflated tree.
   */
  public ItemComponentRecipeAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull InterEmojiTextView itemComponentRecipeAttributeCookTime,
      @NonNull InterEmojiTextView itemComponentRecipeAttributeDifficulty,
      @NonNull InterEmojiTextView itemComponentRecipeAttributePrepTime,
      @NonNull ImageView itemComponentRecipeAttributeQ1,
      @NonNull ImageView itemComponentRecipeAttributeQ2,
      @NonNull ImageView itemComponentRecipeAttributeQ3,
      @NonNull InterEmojiTextView itemComponentRecipeAttributeRequestedTools,
      @NonNull LinearLayout itemComponentRecipeAttributeRequestedToolsLayout,
      @NonNull InterEmojiTextView itemComponentRecipeAttributeServingsCount) {
    this.rootView = rootView;
    this.itemComponentRecipeAttributeCookTime = itemComponentRecipeAttributeCookTime;
    this.itemComponentRecipeAttributeDifficulty = itemComponentRecipeAttributeDifficulty;
    this.itemComponentRecipeAttributePrepTime = itemComponentRecipeAttributePrepTime;
    this.itemComponentRecipeAttributeQ1 = itemComponentRecipeAttributeQ1;
    this.itemComponentRecipeAttributeQ2 = itemComponentRecipeAttributeQ2;
    this.itemComponentRecipeAttributeQ3 = itemComponentRecipeAttributeQ3;
    this.itemComponentRecipeAttributeRequestedTools = itemComponentRecipeAttributeRequestedTools;
    this.itemComponentRecipeAttributeRequestedToolsLayout = itemComponentRecipeAttributeRequestedToolsLayout;
    this.itemComponentRecipeAttributeServingsCount = itemComponentRecipeAttributeServingsCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent is used only to build layout params, because the false flag below keeps the new
   * view detached.
   */
  @NonNull
  public static ItemComponentRecipeAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    View root = inflater.inflate(R.layout.item_component_recipe_attribute, parent, false);
    // Tracks the ID of the lookup in progress. When a break leaves the block, this value is turned
    // into the error message.
    int id;
    missingId: {
      id = R.id.item_component_recipe_attribute_cook_time;
      // Each InterEmojiTextView cast throws ClassCastException if the layout puts another view
      // class under the ID.
      InterEmojiTextView itemComponentRecipeAttributeCookTime = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeCookTime == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_difficulty;
      InterEmojiTextView itemComponentRecipeAttributeDifficulty = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeDifficulty == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_prep_time;
      InterEmojiTextView itemComponentRecipeAttributePrepTime = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributePrepTime == null) {
        break missingId;
      }

      // The three Q icons are resolved one after another and each is required, so a layout holding
      // only two of them fails at the missing one. For example, if q_3 is absent, the first six
      // lookups succeed and the message names q_3.
      id = R.id.item_component_recipe_attribute_q_1;
      ImageView itemComponentRecipeAttributeQ1 = (ImageView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeQ1 == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_q_2;
      ImageView itemComponentRecipeAttributeQ2 = (ImageView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeQ2 == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_q_3;
      ImageView itemComponentRecipeAttributeQ3 = (ImageView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeQ3 == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_requested_tools;
      InterEmojiTextView itemComponentRecipeAttributeRequestedTools = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeRequestedTools == null) {
        break missingId;
      }

      // The tools layout is a LinearLayout container checked separately from the requested-tools
      // text view above it. Both must be present.
      id = R.id.item_component_recipe_attribute_requested_tools_layout;
      LinearLayout itemComponentRecipeAttributeRequestedToolsLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeRequestedToolsLayout == null) {
        break missingId;
      }

      id = R.id.item_component_recipe_attribute_servings_count;
      InterEmojiTextView itemComponentRecipeAttributeServingsCount = (InterEmojiTextView) ViewFinder.findChildViewById(root, id);
      if (itemComponentRecipeAttributeServingsCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ItemComponentRecipeAttributeBinding((LinearLayout) root,
          itemComponentRecipeAttributeCookTime, itemComponentRecipeAttributeDifficulty,
          itemComponentRecipeAttributePrepTime, itemComponentRecipeAttributeQ1,
          itemComponentRecipeAttributeQ2, itemComponentRecipeAttributeQ3,
          itemComponentRecipeAttributeRequestedTools,
          itemComponentRecipeAttributeRequestedToolsLayout,
          itemComponentRecipeAttributeServingsCount);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text
    // identifies the missing view by name rather than by number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
