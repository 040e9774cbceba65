/*
 * Handles taps on the Google Pay button by running the onClick action of the adapter item at the
 * holder's current row.
 */
package app.paymentmethod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GooglePayClickListener implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethodsAdapter.GooglePayViewHolder holder;

    public GooglePayClickListener(PaymentMethodsAdapter adapter, PaymentMethodsAdapter.GooglePayViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        PaymentMethodsAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        int position = holder.d();
        // When d() reports RecyclerView.NO_POSITION (-1), the tap is dropped, since items.get(-1)
        // would throw.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.items.get(position).onClick.invoke();
    }
}
