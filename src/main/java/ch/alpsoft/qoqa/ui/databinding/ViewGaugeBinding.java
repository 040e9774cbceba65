/*
 * Creates the gauge's binding either by inflating view_gauge or from an existing root. Both
 * inflate overloads end in bind, which looks up five required child views by id and passes them to
 * the constructor. The first id not found stops the lookup and throws a NullPointerException
 * naming that id. The fields are final, so one binding keeps the same views for its whole life.
 */
package ch.alpsoft.qoqa.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.altetor.qoqa.views.view.CountDownTextView;

/**
 * The view binding for view_gauge.xml: its views by id.
 */
public final class ViewGaugeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout gaugeBackgroundLayout;

  @NonNull
  public final FrameLayout gaugeLayout;

  @NonNull
  public final CountDownTextView remainingSeconds;

  @NonNull
  public final TextView remainingStockPercent;

  /**
   * Stores the views unchecked; the null checks happen in bind before this is called.
   */
  public ViewGaugeBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout gaugeBackgroundLayout, @NonNull FrameLayout gaugeLayout, @NonNull CountDownTextView remainingSeconds, @NonNull TextView remainingStockPercent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gaugeBackgroundLayout = gaugeBackgroundLayout;
    this.gaugeLayout = gaugeLayout;
    this.remainingSeconds = remainingSeconds;
    this.remainingStockPercent = remainingStockPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGaugeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied, and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGaugeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent only for its layout params (attach is false), then adds the root
    // by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gauge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGaugeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the view that was not found;
    // success returns from inside the block.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gauge_background_layout;
      FrameLayout gaugeBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (gaugeBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.gauge_layout;
      FrameLayout gaugeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gaugeLayout == null) {
        break missingId;
      }

      id = R.id.remaining_seconds;
      CountDownTextView remainingSeconds = ViewBindings.findChildViewById(rootView, id);
      if (remainingSeconds == null) {
        break missingId;
      }

      id = R.id.remaining_stock_percent;
      TextView remainingStockPercent = ViewBindings.findChildViewById(rootView, id);
      if (remainingStockPercent == null) {
        break missingId;
      }

      // The cast requires view_gauge's root to be a FrameLayout, or it throws ClassCastException.
      return new ViewGaugeBinding((FrameLayout) rootView, contentLayout, gaugeBackgroundLayout, gaugeLayout, remainingSeconds, remainingStockPercent);
    }
    // getResourceName yields the full "package:id/name" form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
