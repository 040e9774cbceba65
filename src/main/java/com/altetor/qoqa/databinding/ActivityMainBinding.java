/*
 * Gives typed access to the views of the activity_main layout. inflate builds the view tree
 * without a parent and passes its root to the private constructor, which looks up each child view
 * by id once.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

/**
 * View binding of activity_main: the root is mainContainer.
 */
public final class ActivityMainBinding implements ViewBinding {

  public final LinearLayout mainContainer;
  public final ComposeView networkBar;
  public final FragmentContainerView navHost;
  public final ProgressBar loading;
  public final ComposeView bottomNavigation;
  public final ComposeView modalHost;
  public final ComposeView composeOverlay;

  private ActivityMainBinding(LinearLayout mainContainer) {
    this.mainContainer = mainContainer;
    // findViewById returns null for an id that is not in the layout, so that field stays null
    // instead of failing here.
    this.networkBar = mainContainer.findViewById(R.id.networkBar);
    this.navHost = mainContainer.findViewById(R.id.navHost);
    this.loading = mainContainer.findViewById(R.id.loading);
    this.bottomNavigation = mainContainer.findViewById(R.id.bottomNavigation);
    this.modalHost = mainContainer.findViewById(R.id.modalHost);
    this.composeOverlay = mainContainer.findViewById(R.id.composeOverlay);
  }

  @Override
  public LinearLayout getRoot() {
    return mainContainer;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // The view is inflated with no parent and not attached, and the cast requires the layout's
    // root to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return new ActivityMainBinding((LinearLayout) root);
  }
}
