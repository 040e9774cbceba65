/*
 * Adapts a single ContextStringFunction to the LiveData Observer interface, so onChanged hands
 * every emitted value, unchanged, to that function. The type code fixed at construction picks one
 * of seven branches (0 to 5 and a default). The branches differ only in which static field of
 * another class they read into a local before the call, and the function sees the same value in
 * each.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.functions.ContextStringFunction;

import com.altetor.qoqa.views.fragments.AddressFragment;
import com.altetor.qoqa.views.fragments.GuestAddressFragment;
import com.altetor.qoqa.views.fragments.SupportSosFragment;

import app.deeplink.SegmentAnalyticsService;

import app.viewmodel2.ButtonVisibilityMediator;
import app.viewmodel2.CheckoutStateLiveData;

// Forwards each observed value to the wrapped function.
public final class AddressObserverForwarder implements Observer {

    /**
     * Branch selector; 0 to 5 match their own cases, and any other value, negative ones included,
     * falls to the default branch.
     */
    public final int type;

    public final ContextStringFunction function;

    public AddressObserverForwarder(int type, ContextStringFunction function) {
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
                androidx.lifecycle.k0_2<String> identifyId = SegmentAnalyticsService.identifyId;
                function.invoke(value);
                return;
            case 2:
                int checkoutInitial = CheckoutStateLiveData.INITIAL;
                function.invoke(value);
                return;
            case 3:
                int buttonInitial = ButtonVisibilityMediator.initialValue;
                function.invoke(value);
                return;
            case 4:
                tt.k_2<Object>[] addressProperties = AddressFragment.propertyDelegates;
                function.invoke(value);
                return;
            case 5:
                tt.k_2<Object>[] guestAddressProperties = GuestAddressFragment.bindingDelegates;
                function.invoke(value);
                return;
            // Reached for codes 6 and up and for any negative code, so an unexpected code still
            // forwards the value.
            default:
                tt.k_2<Object>[] supportSosProperties = SupportSosFragment.propertyDelegates;
                function.invoke(value);
                return;
        }
    }
}
