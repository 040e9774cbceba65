/*
 * Builds the view binding for a text component card made of a card container, a title, a body
 * text, an image, and an expert block with author, avatar, link and watchword. Callers get an
 * instance from one of the inflate methods, which inflate the layout and look up each required
 * child by ID. After that, the public final fields give direct access to those views. The
 * two-argument inflate does all the lookups, and the three-argument one adds optional attachment
 * to the parent. Every field is set once in the constructor and never reassigned.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;

/**
 * The ViewBinding for item_component_text.xml.
 * 
 */
public final class ComponentTextBinding implements ViewBinding{
  /**
   * Root of the inflated layout and the view that getRoot returns; inflate fills it by casting the
   * layout root, so that root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout itemComponentTextCard;

  @NonNull
  public final InterEmojiTextView expertAuthor;

  @NonNull
  public final ImageView itemComponentTextExpertAvatar;

  @NonNull
  public final InterEmojiTextView expertLink;

  @NonNull
  public final InterEmojiTextView expertWatchword;

  @NonNull
  public final ImageView itemComponentTextImage;

  @NonNull
  public final InterEmojiTextView itemComponentTextText;

  @NonNull
  public final InterEmojiTextView itemComponentTextTitle;

  /**
   * The constructor only stores the views it is given and checks nothing, so callers other than
   * inflate must pass views that really come from this layout.
   */
  public ComponentTextBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull InterEmojiTextView expertAuthor,
      @NonNull ImageView expertAvatar, @NonNull InterEmojiTextView expertLink,
      @NonNull InterEmojiTextView expertWatchword, @NonNull ImageView image,
      @NonNull InterEmojiTextView text, @NonNull InterEmojiTextView title) {
    this.rootView = rootView;
    this.itemComponentTextCard = cardLayout;
    this.expertAuthor = expertAuthor;
    this.itemComponentTextExpertAvatar = expertAvatar;
    this.expertLink = expertLink;
    this.expertWatchword = expertWatchword;
    this.itemComponentTextImage = image;
    this.itemComponentTextText = text;
    this.itemComponentTextTitle = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Attachment happens only after every lookup has succeeded, so a missing view throws before the
   * parent is changed; when attachToParent is false this matches the two-argument inflate.
   */
  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ComponentTextBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ComponentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new root detached, and parent only supplies layout parameters;
    // attaching is left to the caller or to the three-argument overload.
    View root = inflater.inflate(R.layout.item_component_text, parent, false);
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block breaks, id
    // still names that view; for example, a present card but a null expert author reports
    // item_component_text_expert_author.
    missingId: {
      id = R.id.item_component_text_card;
      ConstraintLayout cardLayout = ViewFinder.findChildViewById(root, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.item_component_text_expert_author;
      InterEmojiTextView expertAuthor = ViewFinder.findChildViewById(root, id);
      if (expertAuthor == null) {
        break missingId;
      }

      id = R.id.item_component_text_expert_avatar;
      ImageView expertAvatar = ViewFinder.findChildViewById(root, id);
      if (expertAvatar == null) {
        break missingId;
      }

      id = R.id.item_component_text_expert_link;
      InterEmojiTextView expertLink = ViewFinder.findChildViewById(root, id);
      if (expertLink == null) {
        break missingId;
      }

      id = R.id.item_component_text_expert_watchword;
      InterEmojiTextView expertWatchword = ViewFinder.findChildViewById(root, id);
      if (expertWatchword == null) {
        break missingId;
      }

      id = R.id.item_component_text_image;
      ImageView image = ViewFinder.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_component_text_text;
      InterEmojiTextView text = ViewFinder.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.item_component_text_title;
      InterEmojiTextView title = ViewFinder.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null views, which is why
      // every constructor argument can be marked NonNull.
      return new ComponentTextBinding((LinearLayout) root, cardLayout, expertAuthor, expertAvatar,
          expertLink, expertWatchword, image, text, title);
    }
    // The lookups run in a fixed order and stop at the first null, so the exception names only the
    // first missing view, not every missing one.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
}
