/*
 * Inflates item_offer_detail_info and binds its sixteen child views in one pass. inflate looks up
 * each id from a fixed array, stops at the first one missing, and hands the found views to the
 * private constructor, which assigns them to fields by array index. The id array and the
 * constructor's indexes share one order, so adding or moving a view means changing both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.interop.ViewFinder;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.views.view.SocialBarView;

/** The ViewBinding for item_offer_detail_info.xml: the views its adapter binds, by id. */
public final class ItemOfferDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lowestPriceText;

  @NonNull
  public final TextView depositPrice;

  @NonNull
  public final TextView activationPrice;

  @NonNull
  public final ImageView priceWarningImage;

  @NonNull
  public final TextView priceWarningText;

  @NonNull
  public final ImageView shippingImage;

  @NonNull
  public final TextView deliveryTaxText;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final TextView deliveryInfoCTA;

  @NonNull
  public final ImageView deliveryInfoImage;

  @NonNull
  public final TextView offerDetailInfoCatchline;

  @NonNull
  public final View splitBar5;

  @NonNull
  public final View separatorShippingSocialBar;

  @NonNull
  public final SocialBarView offerDetailInfoSocialBar;

  @NonNull
  public final View separatorSocialBarNextOffer;

  /**
   * views[k] must be the view found for ids[k] in inflate; the constructor relies on that order
   * and does no null checks.
   */
  private ItemOfferDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Each cast turns a mismatched view type into a ClassCastException here, not at lookup.
    this.lowestPriceText = (TextView) views[0];
    this.depositPrice = (TextView) views[1];
    this.activationPrice = (TextView) views[2];
    this.priceWarningImage = (ImageView) views[3];
    this.priceWarningText = (TextView) views[4];
    this.shippingImage = (ImageView) views[5];
    this.deliveryTaxText = (TextView) views[6];
    this.calendarImage = (ImageView) views[7];
    this.deliveryDateText = (TextView) views[8];
    this.deliveryInfoCTA = (TextView) views[9];
    this.deliveryInfoImage = (ImageView) views[10];
    this.offerDetailInfoCatchline = (TextView) views[11];
    // splitBar5 and the two separators are kept as plain View, so any view type with those ids is
    // accepted.
    this.splitBar5 = (View) views[12];
    this.separatorShippingSocialBar = (View) views[13];
    this.offerDetailInfoSocialBar = (SocialBarView) views[14];
    this.separatorSocialBarNextOffer = (View) views[15];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout; a missing child view throws, naming its id. */
  @NonNull
  public static ItemOfferDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_offer_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The order matters: lowest_price_text becomes views[0] and separator_social_bar_next_offer
    // becomes views[15], matching the constructor's indexes.
    int[] ids = {R.id.lowest_price_text, R.id.deposit_price, R.id.activation_price, R.id.price_warning_image, R.id.price_warning_text, R.id.shipping_image, R.id.delivery_tax_text, R.id.calendar_image, R.id.delivery_date_text, R.id.delivery_info_cta, R.id.delivery_info_image, R.id.offer_detail_info_catchline, R.id.split_bar_5, R.id.separator_shipping_social_bar, R.id.offer_detail_info_social_bar, R.id.separator_social_bar_next_offer};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewFinder.findChildViewById(root, ids[k]);
      // The first missing id throws at once, so later ids are never looked up.
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[k])));
      }
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new ItemOfferDetailInfoBinding((LinearLayout) root, views);
  }
}
