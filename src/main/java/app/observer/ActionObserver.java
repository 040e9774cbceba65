/*
 * Routes LiveData emissions to one of six reactions, chosen by the integer kind fixed at
 * construction. Kinds 0 to 4 each have a case, and any other value reaches the transaction-error
 * branch. Each branch casts both target and the emitted value to the types it expects. A kind
 * registered with the wrong target or value type therefore fails with ClassCastException when the
 * first value arrives.
 */
package app.observer;

import androidx.lifecycle.Observer;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.exception.TransactionException;

import payment.ui.PaymentMethodFragment;
import payment.ui.PaymentStateViewModel;
import cards.Card;
import details.DetailsFragment;
import livedata.LiveDataMerger;
import app.ui2.ReorderFragment;

/**
 * Observer whose reaction is selected by {@code kind}; {@code target} is the object the selected branch acts on.
 */
public final class ActionObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind is final, so one instance always takes the same branch, and the branches share no
        // state with each other.
        switch (this.kind) {
            case 0:
                BaseScreenActivity this$0 = (BaseActivity) this.target;
                // Case 0 passes the model's title, subtitle and style to the activity, in that
                // order.
                ScreenViewModel.ToolbarTitleModel model = (ScreenViewModel.ToolbarTitleModel) obj;
                this$0.showToolbarTitle(model.title, model.subtitle, model.style);
                return;
            case 1:
                PaymentMethodFragment this$02 = (PaymentMethodFragment) this.target;
                Card model2 = (Card) obj;
                PaymentStateViewModel paymentState = (PaymentStateViewModel) this$02.paymentStateViewModelLazy.getValue();
                // Case 1 resolves the fragment's lazily created payment-state view model and
                // passes the emitted card to j on its selectedCard holder without inspecting it.
                paymentState.selectedCard.j(model2);
                return;
            case 2:
                ReorderFragment this$03 = (ReorderFragment) this.target;
                ((TransactionViewModel) this$03.transactionViewModelLazy.getValue()).continueTransaction(this$03.getSharedViewModel().paymentRequest);
                return;
            case 3:
                DetailsFragment this$04 = (DetailsFragment) this.target;
                // Case 3 also ignores the value; any emission closes the sheet.
                this$04.getSheetHost().close();
                return;
            case 4:
                ((LiveDataMerger.Source) this.target).dispatch(obj);
                return;
            default:
                // Negative kinds and kinds above 4 land here and expect a TransactionException.
                TransactionSheetActivity this$05 = (TransactionSheetActivity) this.target;
                TransactionException exception = (TransactionException) obj;
                this$05.K(exception);
                return;
        }
    }
}
