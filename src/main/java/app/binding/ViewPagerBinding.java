/*
 * Binds a ConstraintLayout root and the ViewPager2 inside it, both supplied by the caller; getRoot
 * returns the root, not the pager.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final ViewPager2 pager;

  public ViewPagerBinding(ConstraintLayout root, ViewPager2 pager) {
    this.root = root;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
