/*
 * Builds the view binding for an offer push-notification row: a ConstraintLayout holding an icon,
 * a text, a SwitchCompat, and upper and footer views. inflate inflates the layout without
 * attaching it and looks up the five children in a fixed order. It throws at the first missing
 * child, and it constructs the binding only after every lookup succeeds. The switch field is how
 * callers read or change the toggle.
 */
package app.binding;

import app.interop.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.alpsoft.qoqa.ui.R;

/**
 * The ViewBinding for item_offer_push.xml.
 * 
 */
public final class OfferPushBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View footer;

  @NonNull
  public final ImageView icon;

  /**
   * A SwitchCompat rather than a plain view, so callers can read or set its checked state and
   * attach listeners directly through this field.
   */
  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final TextView text;

  @NonNull
  public final View upper;

  public OfferPushBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
      @NonNull ImageView icon, @NonNull SwitchCompat pushSwitch, @NonNull TextView text,
      @NonNull View upper) {
    this.rootView = rootView;
    this.footer = footer;
    this.icon = icon;
    this.pushSwitch = pushSwitch;
    this.text = text;
    this.upper = upper;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The returned root is not attached to parent; parent only shapes the layout parameters, so the
   * caller has to add getRoot to a container.
   */
  @NonNull
  public static OfferPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    View root = inflater.inflate(R.layout.item_offer_push, parent, false);
      int id;
      missingId: {
        // The lookups run in a fixed order, and each one reassigns id before searching, which
        // keeps id equal to the view that failed when the block breaks.
        id = R.id.offer_push_footer;
        View footer = ViewFinder.findChildViewById(root, id);
        if (footer == null) {
          break missingId;
        }

        id = R.id.offer_push_ic;
        ImageView icon = ViewFinder.findChildViewById(root, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.offer_push_switch;
        SwitchCompat pushSwitch = ViewFinder.findChildViewById(root, id);
        if (pushSwitch == null) {
          break missingId;
        }

        id = R.id.offer_push_text;
        TextView text = ViewFinder.findChildViewById(root, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.offer_push_upper;
        View upper = ViewFinder.findChildViewById(root, id);
        if (upper == null) {
          break missingId;
        }

        // This line runs only when all five views were found; the cast requires the root of
        // item_offer_push to be a ConstraintLayout, or else a ClassCastException is thrown.
        return new OfferPushBinding((ConstraintLayout) root, footer, icon, pushSwitch, text, upper);
      }
      // The block is left only through a break, so this message always names a missing view; for
      // example, if the footer and the switch are both absent, it reports offer_push_footer,
      // because that lookup comes first.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
