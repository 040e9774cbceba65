/*
 * Builds the view binding for a highlight row with an icon, a text and a title inside a
 * ConstraintLayout. inflate inflates the layout detached from its parent, looks up the three
 * children by ID in order, and throws, naming the first one that is missing. The binding keeps a
 * variant number alongside the views, but getRoot returns rootView for every variant.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.views.utils.InterEmojiTextView;

/**
 * The ViewBinding for item_highlight_text_icon.xml.
 * 
 */
public final class HighlightTextIconBinding implements ViewBinding {
  /** Selects the root returned by getRoot(); every value yields rootView. */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final View title;

  /**
   * The constructor stores variant as given; inflate always passes 0, and getRoot ignores the
   * value, so any int is accepted.
   */
  public HighlightTextIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull View title, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.title = title;
  }

  /**
   * The switch has only a default branch, so the result does not depend on variant; a variant of
   * 0, 5 or -1 all return rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    int variant = this.variant;
    ConstraintLayout rootView = this.rootView;
    switch (variant) {
      default:
        return rootView;
    }
  }

  /**
   * The parent only supplies layout parameters for the inflated root, which stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static HighlightTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    View root = inflater.inflate(R.layout.item_highlight_text_icon, parent, false);
    int id;
    missingId: {
      id = com.appsflyer.R.id.icon;
      ImageView icon = ViewFinder.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.text;
      InterEmojiTextView text = ViewFinder.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      InterEmojiTextView title = ViewFinder.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // All three lookups succeeded here; the title, found as an InterEmojiTextView, is stored in
      // a field typed View, so code that needs its text methods must cast it back.
      return new HighlightTextIconBinding((ConstraintLayout) root, icon, text, title, 0);
    }
    // id holds the ID that was last tried, so the message names the first child whose lookup
    // returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
