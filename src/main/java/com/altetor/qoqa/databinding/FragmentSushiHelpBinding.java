/*
 * Holds typed references to the help screen's eight child views under a LinearLayout root: two
 * touch areas, a checklist text, three subtitles, a title and a toolbar. The inflate method loads
 * the layout and passes its root to bind. bind checks each id in a fixed order and throws at the
 * first missing view, naming it. Otherwise it builds the binding from all of them.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_sushi_help.xml: its views by id.
 */
public final class FragmentSushiHelpBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type may carry bug_touch; the same holds for supportTouch.
   */
  @NonNull
  public final View bugTouch;

  @NonNull
  public final TextView checklist;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final View supportTouch;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSushiHelpBinding(@NonNull LinearLayout rootView, @NonNull View bugTouch, @NonNull TextView checklist, @NonNull TextView subtitle1, @NonNull TextView subtitle2, @NonNull TextView subtitle3, @NonNull View supportTouch, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bugTouch = bugTouch;
    this.checklist = checklist;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.supportTouch = supportTouch;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSushiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; the parent, if not null,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_sushi_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSushiHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the eight lookups, so after a break it names the first view that
    // was not found and later views are not searched.
    missingId: {
      id = R.id.bug_touch;
      View bugTouch = ViewBindings.findChildViewById(rootView, id);
      if (bugTouch == null) {
        break missingId;
      }

      id = R.id.checklist;
      TextView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.support_touch;
      View supportTouch = ViewBindings.findChildViewById(rootView, id);
      if (supportTouch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight references are non-null here; the root must be a LinearLayout for the cast to
      // succeed.
      return new FragmentSushiHelpBinding((LinearLayout) rootView, bugTouch, checklist, subtitle1, subtitle2, subtitle3, supportTouch, title, toolbar);
    }
    // For example, if subtitle2 is missing, bug_touch, checklist and subtitle1 are found first,
    // and the message ends in package:id/subtitle2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

