/*
 * Turns navigation and error emissions into screen changes, selected by the per-instance kind.
 * Depending on kind, it runs or shows an error, swaps in the fragment for the current card-form
 * step, shows or clears a sheet error, or toggles the loader. Kinds 0 to 4 have their own case,
 * and every other value reaches the loader branch. Target and value are cast inside each branch,
 * so the kind, target and emitted type at each registration must agree.
 */
package app.observer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.Observer;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import payment.ui.CardFormViewModel;
import payment.ui.PaymentMethodFragment;
import cardform.PaymentFormFragment;
import app.ui.tasks.CardNumberFragment;
import details.DetailsFragment;
import app.ui2.ReorderFragment;
import util.Extensions;
import wallet.WalletPaymentFragment;

/**
 * Observer whose reaction is selected by {@code kind}; {@code target} is the object the selected branch acts on.
 */
public final class NavigationObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public NavigationObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseActivity this$0 = (BaseActivity) this.target;
                ErrorModel errorModel = (ErrorModel) obj;
                // An actionable error runs its own action instead of being displayed, but only
                // while the activity can navigate back. A plain ErrorModel, or any error when back
                // navigation is unavailable, is shown instead; null fails the instanceof test and
                // is also passed to showError.
                if (this$0.canNavigateBack() && (errorModel instanceof ActionableErrorModel)) {
                    ((ActionableErrorModel) errorModel).action.invoke();
                    return;
                } else {
                    this$0.showError(errorModel);
                    return;
                }
            case 1:
                PaymentMethodFragment this$02 = (PaymentMethodFragment) this.target;
                CardFormViewModel.CardFormStep cardFormStep = (CardFormViewModel.CardFormStep) obj;
                // The step goes through the generated enum switch map, and a null step becomes -1.
                // Mapped value 1 picks CardNumberFragment, 2 picks PaymentFormFragment, and
                // anything else, including -1, throws NoWhenBranchMatchedException.
                int i7 = cardFormStep == null ? -1 : PaymentMethodFragment.WhenMappings.$EnumSwitchMapping$0[cardFormStep.ordinal()];
                Fragment cardFormFragment;
                if (i7 != 1) {
                    if (i7 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    cardFormFragment = new PaymentFormFragment();
                } else {
                    cardFormFragment = new CardNumberFragment();
                }
                // The chosen fragment goes into the fragment's child manager, and replaceFragment
                // receives a null tag.
                g0_2 childFragmentManager = this$02.r();
                Extensions.replaceFragment(childFragmentManager, cardFormFragment, null);
                return;
            case 2:
                WalletPaymentFragment this$03 = (WalletPaymentFragment) this.target;
                ErrorModel errorModel2 = (ErrorModel) obj;
                // Emitting null is what clears an earlier error from the wallet sheet; any
                // non-null model replaces what is shown.
                if (errorModel2 != null) {
                    this$03.getSheetHost().showError(errorModel2);
                    return;
                } else {
                    this$03.getSheetHost().clearError();
                    return;
                }
            case 3:
                ReorderFragment this$04 = (ReorderFragment) this.target;
                // This path always ends in a NullPointerException.
                Objects.requireNonNull(this$04.getSharedViewModel().paymentRequest.infoListener);
                throw new NullPointerException();
            case 4:
                DetailsFragment this$05 = (DetailsFragment) this.target;
                ErrorModel errorModel3 = (ErrorModel) obj;
                // Case 4 applies the same show-or-clear rule as case 2, to the details fragment's
                // sheet host.
                if (errorModel3 != null) {
                    this$05.getSheetHost().showError(errorModel3);
                    return;
                } else {
                    this$05.getSheetHost().clearError();
                    return;
                }
            default:
                BaseScreenActivity this$06 = (TransactionSheetActivity) this.target;
                // A null Boolean throws NullPointerException when unboxed here, before showLoader
                // is reached.
                Boolean showLoader = (Boolean) obj;
                this$06.showLoader(showLoader.booleanValue());
                return;
        }
    }
}
