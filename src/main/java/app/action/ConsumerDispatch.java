/*
 * Adapts a one-argument function to the Consumer interface: accept checks that the captured
 * function is non-null and passes the received value to it unchanged. The kind chosen at
 * construction only decides which static field is read before the call, and every branch then
 * forwards the value in the same way.
 */
package app.action;

import com.altetor.qoqa.QoqaApp;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.OfferDetailFragment;

import ds.Consumer;

import lt.Function1;

import mt.Intrinsics;

import tt.KProperty;

public final class ConsumerDispatch implements Consumer {
    public final int kind;
    public final Function1 target;

    public ConsumerDispatch(int i, Function1 function) {
        this.kind = i;
        this.target = function;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function = this.target;
        // Each case reads a static field it does not use, so all four branches behave the same for
        // the caller.
        switch (i) {
            case 0:
                QoqaApp qoqaApp = QoqaApp.instance;
                Intrinsics.h("$tmp0", function);
                function.m(obj);
                return;
            case 1:
                Intrinsics.h("$tmp0", function);
                function.m(obj);
                return;
            case 2:
                KProperty<Object>[] properties = CommentsFragment.delegatedProperties;
                Intrinsics.h("$tmp0", function);
                function.m(obj);
                return;
            default:
                int i2 = OfferDetailFragment.DEFAULT_ARG;
                Intrinsics.h("$tmp0", function);
                function.m(obj);
                return;
        }
    }
}
