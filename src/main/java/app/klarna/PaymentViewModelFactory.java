/*
 * Builds PaymentViewModel instances around the transaction model given to the factory. create
 * accepts any class that PaymentViewModel can be assigned to and throws
 * IllegalStateException("Check failed.") for any other class.
 */
package app.klarna;

import app.support.i7_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import payment2.o_2;

import mt.k_2;

public final class PaymentViewModelFactory implements ViewModelProvider.Factory {
    public final o_2 qtyValue;

    public PaymentViewModelFactory(o_2 tmpParam) {
        this.qtyValue = tmpParam;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> title) {
        k_2.h("modelClass", title);
        // isAssignableFrom also lets a request for ViewModel itself pass, because PaymentViewModel
        // is assignable to its superclass.
        boolean css7 = title.isAssignableFrom(PaymentViewModel.class);
        String attr2 = "Check failed.";
        if (!css7) {
            throw new IllegalStateException(attr2.toString());
        }
        return (T) new PaymentViewModel(this.qtyValue);
    }

    /**
     * The two-argument form is handed to i7_2.a together with this factory.
     */
    @Override
    public final ViewModel b(Class selector2, a6.b_2 end) {
        return i7_2.a(this, selector2, end);
    }
}
