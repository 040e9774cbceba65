/*
 * Forwards each accepted value to the stored Kotlin function.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

public final class SwitchingConsumer implements ds.d_2 {
    public final int switchId;
    public final Function1 value$metadata$delegate;

    @Override
    public final void accept(Object p0) {
        int i = this.switchId;
        final Function1 contextStringFunction = this.value$metadata$delegate;
        // Both branches make the same call, so switchId 0 and every other value behave alike. The
        // function's result is discarded.
        switch (i) {
            case 0:
                contextStringFunction.invoke(p0);
                return;
            default:
                contextStringFunction.invoke(p0);
                return;
        }
    }

    public SwitchingConsumer(int i, Function1 contextStringFunction) {
        this.switchId = i;
        this.value$metadata$delegate = contextStringFunction;
    }
}
