/*
 * Builds TransactionViewModel instances for ViewModelProvider from the transaction input,
 * PostFinance info and flag given at construction; any other requested class is rejected.
 */
package app.observer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.support.EnumNames;

import mt.k_2;

import postfinance.PostFinanceInfo;

import transaction.TransactionInput;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final TransactionInput repository;
    public final PostFinanceInfo tracker;
    public final boolean enabled;

    public ViewModelFactory(TransactionInput repository, PostFinanceInfo tracker, boolean enabled) {
        this.repository = repository;
        this.tracker = tracker;
        this.enabled = enabled;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        k_2.h("modelClass", modelClass);
        // isAssignableFrom also accepts supertypes. Asking for ViewModel.class passes and yields a
        // TransactionViewModel, while asking for an unrelated ViewModel subclass throws
        // IllegalStateException with "Check failed.".
        if (modelClass.isAssignableFrom(TransactionViewModel.class)) {
            PostFinanceInfo tracker = this.tracker;
            boolean enabled = this.enabled;
            TransactionInput repository = this.repository;
            return (T) new TransactionViewModel(repository, tracker, enabled);
        } else {
            String message = "Check failed.".toString();
            throw new IllegalStateException(message);
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // The overload that takes extras hands its work to EnumNames.createViewModel along with
        // this factory.
        return EnumNames.createViewModel(this, modelClass, extras);
    }
}
