/*
 * Holds the transaction request that the payment actions update, plus a one-shot refresh signal
 * that they fire with null after each change.
 */
package app.paymentmethod;

import androidx.lifecycle.ViewModel;

import app.ui5.SingleEventLiveData;
import core.Unit;
import transaction.TransactionRequest;

public final class PaymentViewModel extends ViewModel {
    public final TransactionRequest transactionModel;
    public final SingleEventLiveData<Unit> refreshTrigger;

    public PaymentViewModel(TransactionRequest transactionModel) {
        super();
        this.transactionModel = transactionModel;
        refreshTrigger = new SingleEventLiveData<>();
    }
}
