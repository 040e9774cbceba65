/*
 * Holds typed references to the sushi offer item's eight child views under a ConstraintLayout
 * root, among them a details list, a floating cart button and several plain views. inflate loads
 * the layout and passes its root to bind. bind looks up each id in a fixed order. If one is
 * missing, it stops there and throws an exception naming the first missing view. Once all eight
 * are found, it builds the binding from them.
 */
package com.altetor.qoqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.views.view.CartButtonView;

/**
 * The view binding for item_sushi_offer.xml: its views by id.
 */
public final class ItemSushiOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type may carry sushi_offer_close; sushiOfferHelp,
   * sushiOfferMore and both back views are held the same way.
   */
  @NonNull
  public final View sushiOfferClose;

  @NonNull
  public final RecyclerView sushiOfferDetails;

  /**
   * A CartButtonView, so the view with id sushi_offer_floating_cart must be that type or a
   * subclass.
   */
  @NonNull
  public final CartButtonView sushiOfferFloatingCart;

  @NonNull
  public final View sushiOfferHelp;

  @NonNull
  public final View sushiOfferMore;

  @NonNull
  public final ImageView sushiOfferMoreArrow;

  /**
   * Has a separate id from sushiOfferMoreBackOpaque; the two are bound independently and both must
   * be present.
   */
  @NonNull
  public final View sushiOfferMoreBack;

  @NonNull
  public final View sushiOfferMoreBackOpaque;

  public ItemSushiOfferBinding(@NonNull ConstraintLayout rootView, @NonNull View sushiOfferClose, @NonNull RecyclerView sushiOfferDetails, @NonNull CartButtonView sushiOfferFloatingCart, @NonNull View sushiOfferHelp, @NonNull View sushiOfferMore, @NonNull ImageView sushiOfferMoreArrow, @NonNull View sushiOfferMoreBack, @NonNull View sushiOfferMoreBackOpaque) {
    this.rootView = rootView;
    this.sushiOfferClose = sushiOfferClose;
    this.sushiOfferDetails = sushiOfferDetails;
    this.sushiOfferFloatingCart = sushiOfferFloatingCart;
    this.sushiOfferHelp = sushiOfferHelp;
    this.sushiOfferMore = sushiOfferMore;
    this.sushiOfferMoreArrow = sushiOfferMoreArrow;
    this.sushiOfferMoreBack = sushiOfferMoreBack;
    this.sushiOfferMoreBackOpaque = sushiOfferMoreBackOpaque;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSushiOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's root; when attachToParent is true,
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sushi_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSushiOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the eight lookups, so the code after this block always sees
    // the id of the lookup that failed.
    missingId: {
      id = R.id.sushi_offer_close;
      View sushiOfferClose = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferClose == null) {
        break missingId;
      }

      id = R.id.sushi_offer_details;
      RecyclerView sushiOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferDetails == null) {
        break missingId;
      }

      // Searched third, so it is reached only when close and details were already found.
      id = R.id.sushi_offer_floating_cart;
      CartButtonView sushiOfferFloatingCart = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferFloatingCart == null) {
        break missingId;
      }

      id = R.id.sushi_offer_help;
      View sushiOfferHelp = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferHelp == null) {
        break missingId;
      }

      id = R.id.sushi_offer_more;
      View sushiOfferMore = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferMore == null) {
        break missingId;
      }

      id = R.id.sushi_offer_more_arrow;
      ImageView sushiOfferMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferMoreArrow == null) {
        break missingId;
      }

      id = R.id.sushi_offer_more_back;
      View sushiOfferMoreBack = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferMoreBack == null) {
        break missingId;
      }

      id = R.id.sushi_offer_more_back_opaque;
      View sushiOfferMoreBackOpaque = ViewBindings.findChildViewById(rootView, id);
      if (sushiOfferMoreBackOpaque == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new ItemSushiOfferBinding((ConstraintLayout) rootView, sushiOfferClose, sushiOfferDetails, sushiOfferFloatingCart, sushiOfferHelp, sushiOfferMore, sushiOfferMoreArrow, sushiOfferMoreBack, sushiOfferMoreBackOpaque);
    }
    // For example, if only sushi_offer_more_back_opaque is missing, seven lookups pass and the
    // message ends in package:id/sushi_offer_more_back_opaque.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

