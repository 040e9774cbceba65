/*
 * Wraps one function so it can be passed where either an ObjectConsumer or an ObjectPredicate is
 * expected. accept calls the function on the object and drops its result. test calls it the same
 * way and unboxes the result as a Boolean, so a non-Boolean result throws ClassCastException and a
 * null result throws NullPointerException.
 */
package app.base;

import com.altetor.qoqa.views.activities.MainActivity;
import com.altetor.qoqa.views.fragments.OfferDetailFragment;

import ds.ObjectPredicate;

import jh.ObjectConsumer;

import mt.Intrinsics;

/**
 * Allows to invoke kotlin functions as java predicates or consumers.
 */
public final class ConsumerPredicateAdapter implements ObjectConsumer, ObjectPredicate {
    public final lt.ContextStringFunction function;

    public ConsumerPredicateAdapter(lt.ContextStringFunction contextStringFunction) {
        this.function = contextStringFunction;
    }

    @Override
    public final void accept(Object obj) {
        int i = MainActivity.NO_TAB;
        lt.ContextStringFunction contextStringFunction = this.function;
        Intrinsics.h("", contextStringFunction);
        contextStringFunction.invoke(obj);
    }

    @Override
    public final boolean test(Object obj) {
        int i = OfferDetailFragment.DEFAULT_ARG;
        lt.ContextStringFunction contextStringFunction = this.function;
        Intrinsics.h("", contextStringFunction);
        return ((Boolean)contextStringFunction.invoke(obj));
    }
}
