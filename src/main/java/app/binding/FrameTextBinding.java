/*
 * Binds a FrameLayout that holds one label TextView, and can inflate that pair from
 * item_comments_spam.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

public final class FrameTextBinding implements ViewBinding {

  public final FrameLayout root;
  public final TextView label;

  public FrameTextBinding(FrameLayout root, TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }

  public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The "show hidden comments" row of the comments list; label is its clickable text.
    View root = inflater.inflate(R.layout.item_comments_spam, parent, false);
    // The view is always inflated detached and is added only when attachToParent is true; in that
    // case parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Unlike the other inflate methods, this lookup is not checked, so a missing R.id.label leaves
    // label null.
    return new FrameTextBinding((FrameLayout) root, (TextView) root.findViewById(R.id.label));
  }
}
