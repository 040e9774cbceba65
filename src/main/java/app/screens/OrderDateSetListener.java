/*
 * Turns a date picked for an order into a delivery date update, keyed by the order's reference and
 * run in the order view model's coroutine scope.
 */
package app.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ch.altetor.api.json.Order;

import com.altetor.qoqa.views.fragments.OrderFragment;

import app.viewmodel2.OrderDeliveryDateUpdate;
import app.viewmodel2.OrderViewModel;

/**
 * Passes the picked date for the order to its view model.
 */
public final class OrderDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Order order;

    public final OrderFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        final OrderFragment fragment = this.fragment;
        Order order = this.order;
        OrderViewModel viewModel = fragment.getViewModel();
        String reference = order.getReference();
        month += 1; // DatePicker months are zero-based
        // March arrives as month 2 and is sent as 3, while year and day pass through unchanged.
        OrderDeliveryDateUpdate update = new OrderDeliveryDateUpdate(viewModel, reference, year, month, day);
        // Launching in viewModelScope ties the update to the view model, so it keeps running after
        // the dialog closes and is cancelled when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> update.invoke(cont));
    }

    public OrderDateSetListener(OrderFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }
}
