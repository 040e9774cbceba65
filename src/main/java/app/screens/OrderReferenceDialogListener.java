/*
 * On a dialog click, rewrites the order state with the same order and true as its second argument.
 * It then launches the status change for the order's reference in the view model's coroutine
 * scope.
 */
package app.screens;

import android.content.DialogInterface;

import ch.altetor.api.json.Order;

import com.altetor.qoqa.views.fragments.OrderFragment;

import app.viewmodel2.ChangeOrderStatus;
import app.viewmodel2.OrderViewModel;

/**
 * Updates the order state and launches the status change for the order.
 */
public final class OrderReferenceDialogListener implements DialogInterface.OnClickListener {
    public final OrderFragment fragment;

    public final Order order;

    public OrderReferenceDialogListener(OrderFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        final OrderFragment paramOfferDetailViewModel = this.fragment;
        Order order = this.order;
        OrderViewModel viewModel = paramOfferDetailViewModel.getViewModel();
        String orderId = order.getReference();
        androidx.lifecycle.MutableLiveData<OrderViewModel.State> mutableLiveData = viewModel.getOrderState();
        OrderViewModel.State value = mutableLiveData.getValue();
        // The state is set before the launch, so observers see it first. If there is no state yet,
        // it stays null and the change is still launched.
        mutableLiveData.setValue(value != null ? new OrderViewModel.State(value.getOrder(), true) : null);
        ChangeOrderStatus changeOrderStatus = new ChangeOrderStatus(orderId, viewModel);
        // ChangeOrderStatus itself is the coroutine body and carries both the reference and the
        // view model it acts on.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, changeOrderStatus);
    }
}
