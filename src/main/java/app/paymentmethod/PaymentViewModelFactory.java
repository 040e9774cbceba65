/*
 * Builds PaymentViewModel instances that all share the TransactionRequest given to this factory.
 */
package app.paymentmethod;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import factories.ViewModelFactories;
import transaction.TransactionRequest;
import viewmodel.CreationExtras;

public final class PaymentViewModelFactory implements ViewModelProvider.Factory {
    public final TransactionRequest transactionModel;

    public PaymentViewModelFactory(TransactionRequest transactionModel) {
        this.transactionModel = transactionModel;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // With isAssignableFrom, a request for PaymentViewModel or any of its supertypes, such as
        // ViewModel itself, passes; any other class throws IllegalStateException.
        if (!modelClass.isAssignableFrom(PaymentViewModel.class)) {
            throw new IllegalStateException("Check failed.");
        }
        return (T) new PaymentViewModel(transactionModel);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The variant that takes extras delegates to ViewModelFactories.create with this factory.
        return ViewModelFactories.create(this, modelClass, extras);
    }
}
