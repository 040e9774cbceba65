/*
 * Reacts to each observed value for a target fixed at construction, with kind picking the branch.
 * Depending on kind, it opens a payment method fragment, toggles the pay button, refreshes card
 * logos, starts a payment, copies a pairing id, forwards a value to fw.f_2 or launches an external
 * relay activity. Any other kind turns a card choice into a transition setup and navigation to the
 * battle result screen. Each branch casts target and value to its own types.
 */
package payment.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.g0_2;
import androidx.lifecycle.l0_2;

import b7.c0_2;

import app.battle.ActionBattleFragmentToBattleResultFragment;
import app.battle.BattleViewModel;

import cardform.DateCvvFragment;
import app.ui.tasks.CardNumberFragment;

import ch.datatrans.payment.ExternalProcessRelayActivity;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;
import ch.altetor.api.json.SushiBattleCardChoice;

import com.altetor.qoqa.models.AddToCart;
import com.altetor.qoqa.sushitrain.battle.BattleCardView;
import com.altetor.qoqa.sushitrain.battle.BattleFragment;

import databinding.BattleBinding;

import f5.e2_2;
import f5.w0_2;

import app.payment.RequestMapper;

import pairing.PairingStore;

import app.paymentmethod.PaymentMethodSelectionFragment;

import paypal.ui.PayPalFragment;
import paypal.ui.PaymentListener;

import payment2.PaymentRequest;

import app.observer.TransactionViewModel;

import web.WebProcess;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

// Observer whose handling is chosen by kind and applied to target.
public final class ViewObserver implements l0_2 {
    /**
     * Values 0 to 6 select named cases; anything else reaches the battle branch, which expects a
     * BattleFragment target.
     */
    public final int kind;
    public final Object target;

    public ViewObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) obj2;
                ys.u_2 it = (ys.u_2) obj;
                int i2 = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                // Each emission creates a new PaymentMethodFragment, turns loading off and adds
                // the fragment through the manager from r().
                PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
                checkoutFragment2.getPaymentViewModel().setLoading(false);
                g0_2 fragmentManager = checkoutFragment2.r();
                mt.k_2.g("childFragmentManager", fragmentManager);
                RequestMapper.addFragment(fragmentManager, paymentMethodFragment, null);
                return;
            case 1:
                DateCvvFragment dateCvvFragment = (DateCvvFragment) obj2;
                Boolean isVisible = (Boolean) obj;
                int i3 = DateCvvFragment.INITIAL_STATE;
                mt.k_2.h("this$0", dateCvvFragment);
                View view = dateCvvFragment.payButton;
                if (view == null) {
                    mt.k_2.p("payButton");
                    throw null;
                }
                mt.k_2.g("isVisible", isVisible);
                // true shows the pay button with visibility 0 (VISIBLE) and hands the date input
                // to focusWithDelay with 1500 ms. false hides it with 8 (GONE) and does nothing
                // more.
                view.setVisibility(isVisible.booleanValue() ? 0 : 8);
                if (isVisible.booleanValue()) {
                    PlaceholderTextField placeholderTextField = dateCvvFragment.dateInput;
                    if (placeholderTextField == null) {
                        mt.k_2.p("dateInput");
                        throw null;
                    }
                    RequestMapper.focusWithDelay(placeholderTextField, 1500L);
                    return;
                }
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) obj2;
                List numberSpaces = (List) obj;
                int i4 = CardNumberFragment.INITIAL_STATE;
                mt.k_2.h("this$0", cardNumberFragment);
                ViewGroup viewGroup = cardNumberFragment.logosView;
                if (viewGroup == null) {
                    mt.k_2.p("logosView");
                    throw null;
                }
                // Logos are only updated when logosView already has children, so an emission
                // before any logo view exists is dropped.
                if (viewGroup.getChildCount() > 0) {
                    cardNumberFragment.updateLogos(numberSpaces);
                    return;
                }
                return;
            case 3:
                PaymentMethodSelectionFragment paymentMethodSelectionFragment = (PaymentMethodSelectionFragment) obj2;
                ys.u_2 it2 = (ys.u_2) obj;
                int i5 = PaymentMethodSelectionFragment.INITIAL_STATE;
                mt.k_2.h("this$0", paymentMethodSelectionFragment);
                // The transaction view model comes from the fragment's delegate via getValue,
                // while the request comes from the fragment's own view model.
                TransactionViewModel transactionViewModel = (TransactionViewModel) paymentMethodSelectionFragment.transactionViewModelDelegate.getValue();
                PaymentRequest paymentRequest = paymentMethodSelectionFragment.getViewModel().paymentRequest;
                transactionViewModel.getClass();
                mt.k_2.h("model", paymentRequest);
                // The request is stored on the transaction view model before either start call. A
                // non-null alias picks startAliasPayment over startPayment.
                transactionViewModel.model = paymentRequest;
                if (paymentRequest.alias != null) {
                    transactionViewModel.startAliasPayment();
                    return;
                } else {
                    transactionViewModel.startPayment();
                    return;
                }
            case 4:
                PayPalFragment payPalFragment = (PayPalFragment) obj2;
                ys.u_2 it3 = (ys.u_2) obj;
                int i6 = PayPalFragment.INITIAL_STATE;
                mt.k_2.h("this$0", payPalFragment);
                String id = PairingStore.updatePairingId(payPalFragment.d0(), null);
                // Calling updatePairingId with null yields an id, and only a non-null, non-empty
                // one is copied to the payment request's pairingId. pairingEvent is signalled in
                // every case.
                if (id != null && id.length() != 0) {
                    PaymentListener listener = payPalFragment.getPayPalViewModel();
                    listener.getClass();
                    mt.k_2.h("pairingId", id);
                    listener.paymentRequest.pairingId = id;
                }
                payPalFragment.getPayPalViewModel().pairingEvent.l(null);
                return;
            // The value is forwarded unchanged to q on the fw.f_2 target, with no cast.
            case 5:
                ((fw.f_2) obj2).q(obj);
                return;
            case 6:
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) obj2;
                WebProcess url = (WebProcess) obj;
                int i7 = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                // L(true) runs on the activity first. The intent carries the process URL under
                // extra_custom_tabs_url and is started for a result under request code 1111, apart
                // from the 2222 that ActionObserver uses for plain URLs.
                transactionSheetActivity.L(true);
                Intent intent = new Intent(transactionSheetActivity, ExternalProcessRelayActivity.class);
                intent.putExtra("extra_custom_tabs_url", url.getUrl());
                intent.addFlags(536870912);
                transactionSheetActivity.startActivityForResult(intent, 1111);
                return;
            default:
                BattleFragment battleFragment = (BattleFragment) obj2;
                SushiBattleCardChoice choice = (SushiBattleCardChoice) obj;
                tt.k_2<Object>[] properties = BattleFragment.DELEGATED_PROPERTIES;
                mt.k_2.h("this$0", battleFragment);
                // A null choice ends the call. PAPER, ROCK and SCISSORS each map to their own card
                // view, and any other constant throws NoWhenBranchMatchedException.
                if (choice == null) {
                    return;
                }
                BattleBinding binding = battleFragment.getBinding();
                mt.k_2.g("binding", binding);
                BattleCardView card;
                switch (choice) {
                    case PAPER:
                        card = binding.cardPaper;
                        break;
                    case ROCK:
                        card = binding.cardRock;
                        break;
                    case SCISSORS:
                        card = binding.cardScissors;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                mt.k_2.g("when (choice) {\n        \u2026ng.cardScissors\n        }", card);
                // A c0_2 holding a b7.g_2 is stored in field j of p(), and the chosen card gets
                // the name user_card. The same card and name pair is kept in transitionExtras for
                // the navigation below.
                c0_2 transitionSet = new c0_2();
                transitionSet.M(new b7.g_2());
                battleFragment.p().j = transitionSet;
                WeakHashMap<View, e2_2> viewProperties = w0_2.a;
                w0_2.i_2.v(card, "user_card");
                battleFragment.transitionExtras = androidx.activity.t_2.d(new ys.h_2<>(card, "user_card"));
                BattleViewModel battleViewModel = battleFragment.battleViewModel;
                if (battleViewModel == null) {
                    mt.k_2.p("battleViewModel");
                    throw null;
                }
                String battleToken = battleFragment.getViewModel().battleToken;
                String offerStockId = battleFragment.getViewModel().offerStockId;
                String locationId = battleFragment.getViewModel().locationId;
                mt.k_2.h("battleToken", battleToken);
                mt.k_2.h("offerStockId", offerStockId);
                // Any running countdown is cancelled and progress reset to 0 before navigating, so
                // the timer does not keep counting after a choice.
                CountDownTimer countDownTimer = battleViewModel.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                battleViewModel.progress.j(0.0F);
                AddToCart addToCart = battleViewModel.addToCart;
                mt.k_2.e(addToCart);
                // The action carries the token, stock id, choice, the addToCart passed through
                // mt.k_2.e, and the location id.
                battleViewModel.navigate(new ActionBattleFragmentToBattleResultFragment(battleToken, offerStockId, choice, addToCart, locationId));
                return;
        }
    }
}
