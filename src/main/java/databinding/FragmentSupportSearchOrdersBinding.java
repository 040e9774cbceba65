/*
 * Gives typed access to the order-search form in fragment_support_search_orders: the toolbar, the
 * email and reference fields each with their input layout, help text and help icon, and the search
 * action's text view. inflate builds the layout and passes its root to bind, which looks all ten
 * views up in a fixed order; the binding is created only when every one is found, else the first
 * missing id is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.alpsoft.qoqa.ui.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The view binding for fragment_support_search_orders.xml: its views by id.
 */
public final class FragmentSupportSearchOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText supportOrderEmail;

  @NonNull
  public final TextView supportOrderEmailHelp;

  @NonNull
  public final ImageView supportOrderEmailHelpIcon;

  @NonNull
  public final TextInputLayout supportOrderEmailLayout;

  @NonNull
  public final TextInputEditText supportOrderReference;

  @NonNull
  public final TextView supportOrderReferenceHelp;

  @NonNull
  public final ImageView supportOrderReferenceHelpIcon;

  @NonNull
  public final TextInputLayout supportOrderReferenceLayout;

  @NonNull
  public final TextView supportOrderSearchOrder;

  @NonNull
  public final Toolbar supportOrdersToolbar;

  /**
   * Stores the views as given with no checks; bind is the path that proves each one exists.
   */
  public FragmentSupportSearchOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText supportOrderEmail, @NonNull TextView supportOrderEmailHelp, @NonNull ImageView supportOrderEmailHelpIcon, @NonNull TextInputLayout supportOrderEmailLayout, @NonNull TextInputEditText supportOrderReference, @NonNull TextView supportOrderReferenceHelp, @NonNull ImageView supportOrderReferenceHelpIcon, @NonNull TextInputLayout supportOrderReferenceLayout, @NonNull TextView supportOrderSearchOrder, @NonNull Toolbar supportOrdersToolbar) {
    this.rootView = rootView;
    this.supportOrderEmail = supportOrderEmail;
    this.supportOrderEmailHelp = supportOrderEmailHelp;
    this.supportOrderEmailHelpIcon = supportOrderEmailHelpIcon;
    this.supportOrderEmailLayout = supportOrderEmailLayout;
    this.supportOrderReference = supportOrderReference;
    this.supportOrderReferenceHelp = supportOrderReferenceHelp;
    this.supportOrderReferenceHelpIcon = supportOrderReferenceHelpIcon;
    this.supportOrderReferenceLayout = supportOrderReferenceLayout;
    this.supportOrderSearchOrder = supportOrderSearchOrder;
    this.supportOrdersToolbar = supportOrdersToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportSearchOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportSearchOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; attaching is done on the next
    // line when asked.
    View root = inflater.inflate(R.layout.fragment_support_search_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportSearchOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; each null result breaks out with id holding that view's id,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.support_order_email;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and the result is typed by the variable it is assigned to.
      TextInputEditText supportOrderEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderEmail == null) {
        break missingId;
      }

      id = R.id.support_order_email_help;
      TextView supportOrderEmailHelp = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderEmailHelp == null) {
        break missingId;
      }

      id = R.id.support_order_email_help_icon;
      ImageView supportOrderEmailHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderEmailHelpIcon == null) {
        break missingId;
      }

      id = R.id.support_order_email_layout;
      // The text input layout and its edit text are bound under separate ids, so both must be
      // present.
      TextInputLayout supportOrderEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderEmailLayout == null) {
        break missingId;
      }

      id = R.id.support_order_reference;
      TextInputEditText supportOrderReference = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderReference == null) {
        break missingId;
      }

      id = R.id.support_order_reference_help;
      TextView supportOrderReferenceHelp = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderReferenceHelp == null) {
        break missingId;
      }

      id = R.id.support_order_reference_help_icon;
      ImageView supportOrderReferenceHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderReferenceHelpIcon == null) {
        break missingId;
      }

      id = R.id.support_order_reference_layout;
      TextInputLayout supportOrderReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderReferenceLayout == null) {
        break missingId;
      }

      id = R.id.support_order_search_order;
      TextView supportOrderSearchOrder = ViewBindings.findChildViewById(rootView, id);
      if (supportOrderSearchOrder == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.support_orders_toolbar;
      Toolbar supportOrdersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportOrdersToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type in the layout fails here
      // rather than as a missing id.
      return new FragmentSupportSearchOrdersBinding((ConstraintLayout) rootView, supportOrderEmail, supportOrderEmailHelp, supportOrderEmailHelpIcon, supportOrderEmailLayout, supportOrderReference, supportOrderReferenceHelp, supportOrderReferenceHelpIcon, supportOrderReferenceLayout, supportOrderSearchOrder, supportOrdersToolbar);
    }
    // Resolved only on failure; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
