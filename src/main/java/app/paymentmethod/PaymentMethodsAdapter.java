/*
 * Lists payment rows from items, plus one extra footer row at the end whenever footerAction is
 * set. Each row's view type comes from its position and its item class, and onCreateViewHolder
 * inflates one layout per type. Each holder attaches its click listener once, in its constructor.
 * Only icon rows are filled in onBindViewHolder; the other layouts are shown as inflated.
 */
package app.paymentmethod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.alpsoft.qoqa.ui.R;

import core.Unit;
import functions.Action;

import java.util.ArrayList;
import java.util.List;

import util.Extensions;

public final class PaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This adapter reads only whether it is null: when it is non-null, one extra row appears at
     * index items.size().
     */
    public Action<Unit> footerAction;
    /**
     * Indexed by adapter position for every non-footer row; GooglePayClickListener reads it
     * directly.
     */
    public final List<PaymentItem> items;

    public PaymentMethodsAdapter(ArrayList<PaymentItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        Action<Unit> footer = footerAction;
        List<PaymentItem> list = items;
        // Example: three items with a footer give 4 rows, and without one 3.
        return footer != null ? list.size() + 1 : list.size();
    }

    // The footer row is type 1, OtherPaymentItem rows are type 2, every other row is type 0.
    @Override
    public final int getItemViewType(int position) {
        Action<Unit> footer = footerAction;
        List<PaymentItem> list = items;
        // Example with three items and a footer: position 3 gives 1 without touching the list,
        // while position 1 gives 2 if items.get(1) is an OtherPaymentItem and 0 otherwise.
        return footer != null && position == list.size() ? 1 : list.get(position) instanceof OtherPaymentItem ? 2 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Icon holders come from view type 0, so the item at that position must be a
        // PaymentMethodItem for the cast to succeed.
        if (holder instanceof IconViewHolder) {
            PaymentMethodItem item = (PaymentMethodItem) items.get(position);
            IconViewHolder iconHolder = (IconViewHolder) holder;
            int iconRes = item.iconRes;
            iconHolder.view.setImageResource(iconRes);
            TextView text = iconHolder.text;
            Extensions.setText(text, item.name);
            text.setContentDescription(item.contentDescription);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the other-payment layout and type 2 the Google Pay layout, so the footer
        // gets OtherPaymentViewHolder and OtherPaymentItem rows get GooglePayViewHolder; any other
        // type falls back to the icon layout.
        if (viewType != 1) {
            if (viewType != 2) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dtpl_payment_method_item, parent, false);
                ((ImageView) view.findViewById(com.appsflyer.R.id.icon)).setClipToOutline(true);
                holder = new IconViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dtpl_google_pay_native_item, parent, false);
                holder = new GooglePayViewHolder(view);
            }
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dtpl_other_payment_method_item, parent, false);
            holder = new OtherPaymentViewHolder(view);
        }
        return holder;
    }

    /**
     * ViewHolder for Payment Methods with Icon
     */
    public final class IconViewHolder extends RecyclerView.ViewHolder {

        public final ImageView view;
        public final TextView text;

        public IconViewHolder(View itemView) {
            super(itemView);
            View iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            view = (ImageView) iconView;
            View textView = itemView.findViewById(com.appsflyer.R.id.text);
            text = (TextView) textView;
            itemView.setOnClickListener(new ActionClickListener(PaymentMethodsAdapter.this, 0, this));
        }
    }

    /**
     * ViewHolder for Other Payment Methods view
     */
    public final class OtherPaymentViewHolder extends RecyclerView.ViewHolder {

        public OtherPaymentViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new SwitchClickListener(0, PaymentMethodsAdapter.this));
        }
    }

    /**
     * Custom view holder for [R.layout.dtpl_google_pay_native_item]
     */
    public final class GooglePayViewHolder extends RecyclerView.ViewHolder {

        public GooglePayViewHolder(View itemView) {
            super(itemView);
            View button = itemView.findViewById(R.id.buy_with_google_pay_button);
            // The listener sits on the button only and looks up the row's item when tapped,
            // because a recycled holder can later show a different position.
            button.setOnClickListener(new GooglePayClickListener(PaymentMethodsAdapter.this, this));
        }
    }
}
