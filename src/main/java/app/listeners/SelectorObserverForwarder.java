/*
 * Adapts a single ContextStringFunction to the LiveData Observer interface, so each emitted value
 * reaches that function unchanged. A type code chosen at construction selects one of nine branches
 * (0 to 7 and a default). Every branch except code 0 first reads a static field of another class
 * into a local, then invokes the function with the same value.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.functions.ContextStringFunction;

import com.altetor.qoqa.views.fragments.AttributesSelectorFragment;
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment;
import com.altetor.qoqa.views.fragments.GuestAddressFragment;
import com.altetor.qoqa.views.fragments.PurchaseOptionFailedFragment;
import com.altetor.qoqa.views.fragments.SupportSosFragment;

import app.viewmodel2.CheckoutStateLiveData;
import app.viewmodel2.PickPointMediator;
import app.viewmodel2.StateMerger;

// Forwards each observed value to the wrapped function.
public final class SelectorObserverForwarder implements Observer {

    /**
     * Codes 0 to 7 have their own cases; every other value reaches the default branch, which still
     * forwards the value.
     */
    public final int type;

    /**
     * Set once; every branch ends by calling it with the observed value.
     */
    public final ContextStringFunction function;

    public SelectorObserverForwarder(int type, ContextStringFunction function) {
        this.type = type;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        ContextStringFunction function = this.function;
        switch (type) {
            case 0:
                function.invoke(value);
                return;
            case 1:
                int checkoutInitial = CheckoutStateLiveData.INITIAL;
                function.invoke(value);
                return;
            case 2:
                int defaultCount = StateMerger.DEFAULT_COUNT;
                function.invoke(value);
                return;
            case 3:
                int pickPointFlag = PickPointMediator.DEFAULT_FLAG;
                function.invoke(value);
                return;
            case 4:
                tt.k_2<Object>[] attributesProperties = AttributesSelectorFragment.bindingProperties;
                function.invoke(value);
                return;
            case 5:
                tt.k_2<Object>[] discountsProperties = CheckoutDiscountsFragment.bindingProperties;
                function.invoke(value);
                return;
            case 6:
                tt.k_2<Object>[] guestAddressProperties = GuestAddressFragment.bindingDelegates;
                function.invoke(value);
                return;
            case 7:
                tt.k_2<Object>[] purchaseOptionProperties = PurchaseOptionFailedFragment.BINDING_PROPERTIES;
                function.invoke(value);
                return;
            // Default branch; it reads the same SupportSosFragment field as the default branch of
            // AddressObserverForwarder.
            default:
                tt.k_2<Object>[] supportSosProperties = SupportSosFragment.propertyDelegates;
                function.invoke(value);
                return;
        }
    }
}
