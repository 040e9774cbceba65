/*
 * Gives one set of fields over two different view trees, typing each field by a common supertype
 * so both shapes fit. bind takes an already inflated MotionLayout, resolves three required
 * children and builds variant 1. inflate builds variant 0 from item_component_section with a
 * RelativeLayout root. Each constructor fixes variant to match its root type, and getRoot relies
 * on that.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

public final class CartBinding implements ViewBinding {
  // 0 for the RelativeLayout-rooted variant, 1 for the MotionLayout-rooted variant.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View cartScrollableZone;

  @NonNull
  public final ComposeView cartDraggableZone;

  @NonNull
  public final ViewGroup stickyCartZoneBottom;

  /**
   * Variant 1 constructor, which the bind method uses. The three children are expected to belong
   * to the MotionLayout given as root.
   */
  public CartBinding(@NonNull MotionLayout rootView, @NonNull ComposeView cartDraggableZone,
      @NonNull NestedScrollView cartScrollableZone, @NonNull ComposeView stickyCartZoneBottom) {
    this.variant = 1;
    this.rootView = rootView;
    this.cartDraggableZone = cartDraggableZone;
    this.cartScrollableZone = cartScrollableZone;
    this.stickyCartZoneBottom = stickyCartZoneBottom;
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed, so the message names the first missing
    // view. For example, if cartScrollableZone is absent, the block stops at the second lookup and
    // reports that resource name.
    int id;
    missingId: {
      id = R.id.cartDraggableZone;
      ComposeView cartDraggableZone = (ComposeView) ViewFinder.findChildViewById(rootView, id);
      if (cartDraggableZone == null) {
        break missingId;
      }

      id = R.id.cartScrollableZone;
      NestedScrollView cartScrollableZone = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (cartScrollableZone == null) {
        break missingId;
      }

      id = R.id.stickyCartZoneBottom;
      ComposeView stickyCartZoneBottom = (ComposeView) ViewFinder.findChildViewById(rootView, id);
      if (stickyCartZoneBottom == null) {
        break missingId;
      }

      // This cast throws ClassCastException when rootView is not a MotionLayout, even if all three
      // children were found.
      return new CartBinding((MotionLayout) rootView, cartDraggableZone, cartScrollableZone,
          stickyCartZoneBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates item_component_section into the RelativeLayout shape (variant 0). */
  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_component_section, parent, attachToParent);
    // When attachToParent is true, LayoutInflater.inflate returns parent rather than the new view,
    // so the added view is read back as the parent's last child. In that case parent must not be
    // null.
    if (attachToParent) {
      root = parent.getChildAt(parent.getChildCount() - 1);
    }
    return new CartBinding((RelativeLayout) root,
        (ImageView) root.findViewById(R.id.item_component_section_background),
        (ComposeView) root.findViewById(R.id.item_component_section_compose_content),
        (LinearLayout) root.findViewById(R.id.item_component_section_content));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 0 is set only by the RelativeLayout constructor and variant 1 only by the
    // MotionLayout one, so each cast matches the stored root.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (MotionLayout) rootView;
    }
  }

  /**
   * Variant 0 constructor. Its argument order differs from variant 1: the ImageView goes to
   * cartScrollableZone and the LinearLayout goes to stickyCartZoneBottom.
   */
  public CartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cartScrollableZone,
      @NonNull ComposeView cartDraggableZone, @NonNull LinearLayout stickyCartZoneBottom) {
    this.variant = 0;
    this.rootView = rootView;
    this.cartScrollableZone = cartScrollableZone;
    this.cartDraggableZone = cartDraggableZone;
    this.stickyCartZoneBottom = stickyCartZoneBottom;
  }
}
