/*
 * Passes each value delivered to onChanged, unchanged, to the stored one-argument function. All
 * seven branches of the switch run the same null check and call, so kind does not change the
 * behaviour, and any kind, including a negative one, lands in some branch.
 */
package app.battle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentEventObserver implements Observer {
    public final int kind;
    public final Function1 handler;

    /**
     * Nothing is checked here; a null function fails only at the first onChanged, where
     * checkNotNullParameter throws before invoke.
     */
    public FragmentEventObserver(int i, Function1 function) {
        this.kind = i;
        this.handler = function;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The return value of invoke is discarded.
                handler.invoke(value);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
        }
    }
}
