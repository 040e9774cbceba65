package app.battle;

import androidx.lifecycle.Observer;

import app.viewmodel2.CheckoutStateLiveData;
import app.viewmodel2.PasswordEditMediator;
import app.viewmodel2.StateMediator;

import com.altetor.qoqa.sushitrain.battle.BattleResultFragment;
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment;
import com.altetor.qoqa.views.fragments.CashbackFragment;
import com.altetor.qoqa.views.fragments.NeedAuthenticationFragment;
import com.altetor.qoqa.views.fragments.OfferDetailFragment;
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment;

/**
 * One observer class serves several screens. kind, fixed at construction, picks the case: 0 battle
 * result, 1 password edit, 2 checkout state, 3 state mediator, 5 phone edit, 6 cashback, 7
 * authentication, 8 offer detail. Every case passes the value to handler unchanged.
 */
public final class ResultEventObserver implements Observer {
    public final int kind;
    public final lt.l_2 handler;

    public ResultEventObserver(int i, lt.l_2 function) {
        this.kind = i;
        this.handler = function;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        lt.l_2 function1 = this.handler;
        // Each case reads a static field of its owner class before passing the value on.
        switch (i) {
            case 0:
                tt.k_2<Object>[] resultProperties = BattleResultFragment.propertyReferences;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 1:
                int flag = PasswordEditMediator.DEFAULT_FLAG;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 2:
                int checkoutState = CheckoutStateLiveData.INITIAL;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 3:
                int initialValue = StateMediator.INITIAL_VALUE;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            // Case 4 reads no static field.
            case 4:
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 5:
                int phoneIndex = AccountEditPhoneFragment.DEFAULT_INDEX;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 6:
                tt.k_2<Object>[] cashbackProperties = CashbackFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 7:
                tt.k_2<Object>[] authProperties = NeedAuthenticationFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 8:
                int offerArg = OfferDetailFragment.DEFAULT_ARG;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            // Covers kind 9 and every other value outside 0 to 8, including negative ones.
            default:
                tt.k_2<Object>[] searchProperties = SupportSearchOrdersFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
        }
    }
}
