package app.battle;

import androidx.lifecycle.Observer;

import app.viewmodel2.PasswordEditMediator;
import app.viewmodel2.StateMediator;

import com.altetor.qoqa.sushitrain.battle.BattleFragment;
import com.altetor.qoqa.views.fragments.CampaignFragment;
import com.altetor.qoqa.views.fragments.OfferDetailFragment;
import com.altetor.qoqa.views.fragments.SupportSearchOrdersFragment;

/**
 * One observer class serves several screens. kind, fixed at construction, picks the case, and
 * every case passes the value to handler unchanged.
 */
public final class FragmentEventObserver implements Observer {
    public final int kind;
    public final lt.l_2 handler;

    public FragmentEventObserver(int i, lt.l_2 function) {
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
                tt.k_2<Object>[] delegates = BattleFragment.propertyDelegates;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 1:
                int flag = PasswordEditMediator.DEFAULT_FLAG;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 2:
                int initialValue = StateMediator.INITIAL_VALUE;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            // Unlike the other cases, case 3 reads no static field.
            case 3:
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 4:
                int campaignIndex = CampaignFragment.DEFAULT_INDEX;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 5:
                int offerArg = OfferDetailFragment.DEFAULT_ARG;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            // Covers kind 6 and every other value outside 0 to 5, including negative ones.
            default:
                tt.k_2<Object>[] searchProperties = SupportSearchOrdersFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
        }
    }
}
