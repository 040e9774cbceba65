/*
 * Holds a typed reference to the sushi offers pager under a FrameLayout root. inflate loads the
 * layout and passes the root to bind. bind finds the single pager by id and throws, naming the id,
 * if it is absent.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ch.alpsoft.qoqa.ui.R;

/**
 * The view binding for fragment_sushi_offers.xml: its views by id.
 */
public final class FragmentSushiOffersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bound here; its adapter is not set by the binding.
   */
  @NonNull
  public final ViewPager2 sushiPager;

  public FragmentSushiOffersBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 sushiPager) {
    this.rootView = rootView;
    this.sushiPager = sushiPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSushiOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens below only
    // when asked for.
    View root = inflater.inflate(R.layout.fragment_sushi_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSushiOffersBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means sushi_pager was missing.
    missingId: {
      id = R.id.sushi_pager;
      ViewPager2 sushiPager = ViewBindings.findChildViewById(rootView, id);
      if (sushiPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentSushiOffersBinding((FrameLayout) rootView, sushiPager);
    }
    // The message then ends in the pager's full name, in the form package:id/sushi_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

