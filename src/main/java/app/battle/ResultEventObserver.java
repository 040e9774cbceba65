/*
 * Passes each value delivered to onChanged, unchanged, to the stored one-argument function. The
 * switch has ten branches, kinds 0 to 8 plus a default for every other kind, and each runs the
 * same null check and invoke, so kind has no effect on what happens.
 */
package app.battle;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class ResultEventObserver implements Observer {
    public final int kind;
    public final Function1 handler;

    /**
     * Neither argument is checked at construction; a null function fails only when the first value
     * arrives and checkNotNullParameter throws.
     */
    public ResultEventObserver(int i, Function1 function) {
        this.kind = i;
        this.handler = function;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The result of invoke is ignored, and the value is passed as it is, null
                // included.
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
            case 6:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            // Negative kinds and kinds of 9 or more land here.
            default:
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
        }
    }
}
