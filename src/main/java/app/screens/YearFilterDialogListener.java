/*
 * Applies the year held in a shared ref when the dialog button is clicked. The fragment's
 * selectedId takes the year, and the purchase query is copied with it as text.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

import com.altetor.qoqa.views.fragments.OrdersFragment;

import app.viewmodel2.PurchaseQuery;
import kotlin.jvm.internal.Ref;

public final class YearFilterDialogListener implements DialogInterface.OnClickListener {
    public final OrdersFragment fragment;
    public final Ref.ObjectRef yearSelected;
    public final MutableState filterQuery;

    public YearFilterDialogListener(OrdersFragment fragment, Ref.ObjectRef yearSelected, MutableState filterQuery) {
        this.fragment = fragment;
        this.yearSelected = yearSelected;
        this.filterQuery = filterQuery;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final OrdersFragment this$0 = fragment;
        final Ref.ObjectRef tempYearSelected = yearSelected;
        final MutableState filterQuery = this.filterQuery;

        // selectedId is set before the query because the string below is built from it; a year of
        // 2020 becomes "2020".
        this$0.selectedId = (Integer) tempYearSelected.element;
        PurchaseQuery query = (PurchaseQuery) filterQuery.getValue();
        String numId = String.valueOf(this$0.selectedId);
        PurchaseQuery updated = PurchaseQuery.copy(query, null, null, numId, 3);
        // DialogActionListener's non-zero kind reverses this by clearing selectedId and this query
        // field.
        filterQuery.setValue(updated);
    }
}
