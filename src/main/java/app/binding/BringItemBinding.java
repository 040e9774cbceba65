/*
 * Inflates the item_bring row and binds its title, subtitle and top and bottom separators. Each
 * child is looked up in a fixed order inside a labelled block; the first null lookup breaks out
 * with id still set to that view's ID, which is turned into its resource name for the exception
 * message. The icon must exist for inflation to succeed, but it is not stored in the binding.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

public final class BringItemBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final View bottomSeparator;
  public final TextView subtitle;
  public final TextView title;
  public final View topSeparator;

  public BringItemBinding(ConstraintLayout root, View bottomSeparator, TextView subtitle, TextView title, View topSeparator) {
    this.root = root;
    this.bottomSeparator = bottomSeparator;
    this.subtitle = subtitle;
    this.title = title;
    this.topSeparator = topSeparator;
  }

  public static BringItemBinding inflate(LayoutInflater inflater, LinearLayout parent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it; the caller must add the returned root itself.
    View root = inflater.inflate(R.layout.item_bring, parent, false);
    int id;
    missingId:
    {
      id = R.id.item_bring_bottom_separator;
      View bottomSeparator = ViewFinder.findChildViewById(root, id);
      if (bottomSeparator == null) break missingId;

      id = R.id.item_bring_icon;
      ImageView icon = (ImageView) ViewFinder.findChildViewById(root, id);
      if (icon == null) break missingId;

      id = R.id.item_bring_subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(root, id);
      if (subtitle == null) break missingId;

      id = R.id.item_bring_title;
      TextView title = (TextView) ViewFinder.findChildViewById(root, id);
      if (title == null) break missingId;

      id = R.id.item_bring_top_separator;
      View topSeparator = ViewFinder.findChildViewById(root, id);
      if (topSeparator == null) break missingId;

      return new BringItemBinding((ConstraintLayout) root, bottomSeparator, subtitle, title, topSeparator);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
