/*
 * Adapts a single ContextStringFunction to the LiveData Observer interface, passing every emitted
 * value straight through to it. The type code picks one of nine branches (0 to 7 and a default).
 * Codes 0 and 5 call the function directly, while the others first read a static field of a
 * view-model or fragment class into a local. The value and the function called are the same in all
 * branches.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.functions.ContextStringFunction;

import com.altetor.qoqa.checkout.GuestLoginFragment;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.GuestAddressFragment;
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment;

import app.viewmodel2.CheckoutStateLiveData;
import app.viewmodel2.CombinedState;
import app.viewmodel2.SurveyStateMediator;

// Forwards each observed value to the wrapped function.
public final class FragmentObserverForwarder implements Observer {

    /**
     * Branch selector fixed at construction; anything outside 0 to 7 takes the default branch.
     */
    public final int type;

    /**
     * Receives every value this observer is given; the field is final, so it stays the same
     * function for the observer's lifetime.
     */
    public final ContextStringFunction function;

    public FragmentObserverForwarder(int type, ContextStringFunction function) {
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
                int guestLoginFlag = GuestLoginFragment.DEFAULT_FLAG;
                function.invoke(value);
                return;
            case 2:
                int checkoutInitial = CheckoutStateLiveData.INITIAL;
                function.invoke(value);
                return;
            case 3:
                int combinedFlag = CombinedState.DEFAULT_FLAG;
                function.invoke(value);
                return;
            case 4:
                int surveyInitial = SurveyStateMediator.INITIAL_VALUE;
                function.invoke(value);
                return;
            case 5:
                function.invoke(value);
                return;
            case 6:
                tt.k_2<Object>[] commentsProperties = CommentsFragment.$$delegatedProperties;
                function.invoke(value);
                return;
            case 7:
                tt.k_2<Object>[] guestAddressProperties = GuestAddressFragment.bindingDelegates;
                function.invoke(value);
                return;
            // Covers codes 8 and up and all negative codes.
            default:
                tt.k_2<Object>[] productsSelectorProperties = ProductsSelectorFragment.BINDING_PROPERTIES;
                function.invoke(value);
                return;
        }
    }
}
