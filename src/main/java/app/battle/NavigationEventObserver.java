/*
 * Passes each value delivered to onChanged to the handler's m method, after calling mt.k_2.h with
 * the name "$tmp0" and the handler. Kinds 0 through 7 have their own branch, and the default
 * covers every other kind. Each branch first reads a different owner class's static field into a
 * local, and the value passed on is the same in every branch. Which branch runs depends only on
 * kind, which is fixed at construction.
 */
package app.battle;

import androidx.lifecycle.Observer;

import app.viewmodel2.CheckoutStateLiveData;
import app.viewmodel2.CombinedState;
import app.viewmodel2.StateMediator;

import com.altetor.qoqa.sushitrain.battle.BattleResultFragment;
import com.altetor.qoqa.views.activities.MainActivity;
import com.altetor.qoqa.views.fragments.AccountFragment;
import com.altetor.qoqa.views.fragments.PostFragment;
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment;
import com.altetor.qoqa.views.fragments.SupportSosFragment;

public final class NavigationEventObserver implements Observer {
    public final int kind;
    public final lt.l_2 handler;

    /**
     * kind pairs the observer with an owner class: 0 is BattleResultFragment, 1
     * CheckoutStateLiveData, 2 CombinedState, 3 StateMediator, 4 MainActivity, 5 AccountFragment,
     * 6 PostFragment, 7 SupportChooseOrderFragment, and any other value SupportSosFragment.
     */
    public NavigationEventObserver(int i, lt.l_2 function) {
        this.kind = i;
        this.handler = function;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        // The handler is read once into a local, so both calls in the chosen branch use the same
        // reference.
        lt.l_2 function1 = this.handler;
        // Each case reads a static field of its owner class before passing the value on.
        switch (i) {
            case 0:
                tt.k_2<Object>[] resultProperties = BattleResultFragment.propertyReferences;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 1:
                int checkoutState = CheckoutStateLiveData.INITIAL;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 2:
                int combinedFlag = CombinedState.DEFAULT_FLAG;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 3:
                int initialValue = StateMediator.INITIAL_VALUE;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 4:
                int tab = MainActivity.NO_TAB;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 5:
                int accountIndex = AccountFragment.DEFAULT_INDEX;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 6:
                int postState = PostFragment.INITIAL_STATE;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            case 7:
                tt.k_2<Object>[] orderProperties = SupportChooseOrderFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
            // Negative kinds and kinds of 8 or more all end here.
            default:
                tt.k_2<Object>[] sosProperties = SupportSosFragment.bindingProperties;
                mt.k_2.h("$tmp0", function1);
                function1.m(value);
                return;
        }
    }
}
