/*
 * Gives typed access to fragment_pickpost's root and its two compose views. inflate builds the
 * layout and passes it to bind, which looks each id up below the root and either returns a binding
 * or throws on the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_pickpost.xml: its views by id.
 */
public final class FragmentPickpostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ComposeView secondComposeView;

  public FragmentPickpostBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView firstComposeView, @NonNull ComposeView secondComposeView) {
    this.rootView = rootView;
    this.firstComposeView = firstComposeView;
    this.secondComposeView = secondComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickpostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from the XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickpostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the XML root gets matching layout params; attaching, when
    // asked, is done separately so that bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_pickpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickpostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was missing,
    // which the code after it reports.
    missingId: {
      id = R.id.first_compose_view;
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = R.id.second_compose_view;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentPickpostBinding((ConstraintLayout) rootView, firstComposeView, secondComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
