/*
 * Applies each observed value to a target fixed at construction, with kind picking the branch.
 * Kind 0 records a chosen card payment on the checkout flow's payment request and starts
 * StartRequestsContinuation. Kinds 1 and 2 write date text or divider spaces into card fields, and
 * kind 3 stores an auth token through PairingStore. Any other kind hands a WebProcess to the
 * screen view model and signals openWebProcess.
 */
package payment.ui;

import app.interop.q2_2;

import androidx.compose.ui.platform.o0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.l0_2;

import cardform.DateCvvFragment;
import app.ui.tasks.CardNumberFragment;

import payment.CardPayment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;

import coroutines.CoroutineBuildersKt;

import pairing.PairingStore;

import paypal.ui.PayPalFragment;

import payment2.PaymentRequest;

import app.observer.ScreenViewModel;

import web.WebProcess;

import java.util.List;

// Observer whose handling is chosen by kind and applied to target.
public final class FragmentObserver implements l0_2 {
    public final int kind;
    public final Object target;

    public FragmentObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) obj2;
                CardPayment it = (CardPayment) obj;
                int i = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                PaymentRequest paymentRequest = checkoutFragment2.getFlowViewModel().paymentRequest;
                // A non-null payment narrows the payment methods to its card type. paymentType is
                // assigned either way, so null clears it while the methods set earlier stay.
                if (it != null) {
                    paymentRequest.getClass();
                    paymentRequest.setPaymentMethods(o0_2.t(it.cardType));
                }
                paymentRequest.paymentType = it;
                CreditCardFlowViewModel flowViewModel = checkoutFragment2.getFlowViewModel();
                flowViewModel.getClass();
                // Flags 3 make asyncDefaults replace the null context and start 0 with ct.h_2.D
                // and start 1. The coroutine runs in the scope q2_2.Q gives for the flow view
                // model.
                CoroutineBuildersKt.asyncDefaults(q2_2.Q(flowViewModel), null, 0, new StartRequestsContinuation(flowViewModel, null), 3);
                return;
            case 1:
                DateCvvFragment dateCvvFragment = (DateCvvFragment) obj2;
                String cardDate = (String) obj;
                int i2 = DateCvvFragment.INITIAL_STATE;
                mt.k_2.h("this$0", dateCvvFragment);
                PlaceholderTextField placeholderTextField = dateCvvFragment.dateInput;
                if (placeholderTextField == null) {
                    mt.k_2.p("dateInput");
                    throw null;
                }
                mt.k_2.g("date", cardDate);
                placeholderTextField.setText(cardDate);
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) obj2;
                List numberSpaces = (List) obj;
                int i3 = CardNumberFragment.INITIAL_STATE;
                mt.k_2.h("this$0", cardNumberFragment);
                PlaceholderTextField placeholderTextField2 = cardNumberFragment.input;
                if (placeholderTextField2 == null) {
                    mt.k_2.p("input");
                    throw null;
                }
                mt.k_2.g("numberSpaces", numberSpaces);
                // The emitted List is handed on as is, without checking its element type.
                placeholderTextField2.setDividerSpaces(numberSpaces);
                return;
            case 3:
                Fragment payPalFragment = (PayPalFragment) obj2;
                String authToken = (String) obj;
                int i4 = PayPalFragment.INITIAL_STATE;
                mt.k_2.h("this$0", payPalFragment);
                // The token is stored with the fragment's d0() value. ViewObserver kind 4 later
                // calls updatePairingId with null and uses the id it returns.
                PairingStore.updatePairingId(payPalFragment.d0(), authToken);
                return;
            default:
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) obj2;
                WebProcess url = (WebProcess) obj;
                int i5 = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                ScreenViewModel screenViewModel = transactionSheetActivity.getScreenViewModel();
                mt.k_2.g("webProcess", url);
                screenViewModel.getClass();
                // The WebProcess is stored before openWebProcess is signalled, so it is in place
                // when that signal is handled.
                screenViewModel.webProcess = url;
                screenViewModel.openWebProcess.l(null);
                return;
        }
    }
}
