/*
 * Binds an already inflated sushi offer view: the product image, name, price, deposit, delivery
 * details, variation layouts, purchase button and two tap areas. bind looks up each child by ID in
 * a fixed order inside a labelled block, and the first null lookup leaves its ID in id, which
 * becomes a resource name in the thrown NullPointerException. The root is kept twice, as root and
 * as container, and the middleCenter guideline must exist even though it is not kept.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

import com.google.android.flexbox.FlexboxLayout;
import com.altetor.qoqa.sushitrain.SushiProductImageView;
import com.altetor.qoqa.views.view.CartButtonView;

public final class SushiOfferBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final SushiProductImageView productImage;
  public final ImageView deliveryDateIcon;
  public final TextView deliveryDelay;
  public final TextView deliveryIncluded;
  public final FlexboxLayout directVariations;
  public final View imageOverlay;
  public final TextView name;
  public final TextView price;
  public final ImageView deliveryIcon;
  public final TextView deposit;
  public final CartButtonView purchaseButton;
  public final ConstraintLayout container;
  public final LinearLayout variationLayout;
  public final View tapNext;
  public final View tapPrevious;

  public SushiOfferBinding(ConstraintLayout root, SushiProductImageView productImage, ImageView deliveryDateIcon, TextView deliveryDelay, TextView deliveryIncluded, FlexboxLayout directVariations, View imageOverlay, TextView name, TextView price, ImageView deliveryIcon, TextView deposit, CartButtonView purchaseButton, ConstraintLayout container, LinearLayout variationLayout, View tapNext, View tapPrevious) {
    this.root = root;
    this.productImage = productImage;
    this.deliveryDateIcon = deliveryDateIcon;
    this.deliveryDelay = deliveryDelay;
    this.deliveryIncluded = deliveryIncluded;
    this.directVariations = directVariations;
    this.imageOverlay = imageOverlay;
    this.name = name;
    this.price = price;
    this.deliveryIcon = deliveryIcon;
    this.deposit = deposit;
    this.purchaseButton = purchaseButton;
    this.container = container;
    this.variationLayout = variationLayout;
    this.tapNext = tapNext;
    this.tapPrevious = tapPrevious;
  }

  /**
   * Expects a view already inflated from the offer layout; nothing is inflated or attached here.
   * The order of the lookups decides which error is reported when several views are missing.
   */
  public static SushiOfferBinding bind(View root) {
    int id;
    missingId:
    {
      // The guideline is required but not kept; a layout without middleCenter fails bind even if
      // every kept view exists.
      id = R.id.middleCenter;
      Guideline guideline = (Guideline) ViewFinder.findChildViewById(root, id);
      if (guideline == null) break missingId;

      id = R.id.productImage;
      SushiProductImageView productImage = (SushiProductImageView) ViewFinder.findChildViewById(root, id);
      if (productImage == null) break missingId;

      id = R.id.sushi_offer_date_delivery;
      ImageView deliveryDateIcon = (ImageView) ViewFinder.findChildViewById(root, id);
      if (deliveryDateIcon == null) break missingId;

      id = R.id.sushi_offer_delivery_delay;
      TextView deliveryDelay = (TextView) ViewFinder.findChildViewById(root, id);
      if (deliveryDelay == null) break missingId;

      id = R.id.sushi_offer_delivery_included;
      TextView deliveryIncluded = (TextView) ViewFinder.findChildViewById(root, id);
      if (deliveryIncluded == null) break missingId;

      id = R.id.sushi_offer_direct_variations;
      FlexboxLayout directVariations = (FlexboxLayout) ViewFinder.findChildViewById(root, id);
      if (directVariations == null) break missingId;

      id = R.id.sushi_offer_image_overlay;
      View imageOverlay = ViewFinder.findChildViewById(root, id);
      if (imageOverlay == null) break missingId;

      id = R.id.sushi_offer_name;
      TextView name = (TextView) ViewFinder.findChildViewById(root, id);
      if (name == null) break missingId;

      id = R.id.sushi_offer_price;
      TextView price = (TextView) ViewFinder.findChildViewById(root, id);
      if (price == null) break missingId;

      id = R.id.sushi_offer_price_delivery_24_icon;
      ImageView deliveryIcon = (ImageView) ViewFinder.findChildViewById(root, id);
      if (deliveryIcon == null) break missingId;

      id = R.id.sushi_offer_price_deposit;
      TextView deposit = (TextView) ViewFinder.findChildViewById(root, id);
      if (deposit == null) break missingId;

      id = R.id.sushi_offer_purchase;
      CartButtonView purchaseButton = (CartButtonView) ViewFinder.findChildViewById(root, id);
      if (purchaseButton == null) break missingId;

      // The root is cast only after the first twelve lookups: a root that is not a
      // ConstraintLayout throws ClassCastException here, unless an earlier view was missing, in
      // which case the NullPointerException is thrown first.
      ConstraintLayout container = (ConstraintLayout) root;

      id = R.id.sushi_variation_layout;
      LinearLayout variationLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
      if (variationLayout == null) break missingId;

      // tapNext and tapPrevious are looked up last and stored as plain View, so any view type with
      // those IDs satisfies bind.
      id = R.id.tapNext;
      View tapNext = ViewFinder.findChildViewById(root, id);
      if (tapNext == null) break missingId;

      id = R.id.tapPrevious;
      View tapPrevious = ViewFinder.findChildViewById(root, id);
      if (tapPrevious == null) break missingId;

      // container is passed for both root and container, so the two fields always reference the
      // same layout.
      return new SushiOfferBinding(container, productImage, deliveryDateIcon, deliveryDelay, deliveryIncluded, directVariations, imageOverlay, name, price, deliveryIcon, deposit, purchaseButton, container, variationLayout, tapNext, tapPrevious);
    }
    // Example: if sushi_offer_price and tapNext are both missing, the block breaks at the price
    // lookup with id set to R.id.sushi_offer_price, so only that name appears in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return this.root;
  }
}
