/*
 * Passes each accepted value unchanged to the stored Kotlin function.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

public final class ForwardingConsumer implements ds.d_2 {
    public final int switchId;
    public final Function1 value$metadata$delegate;

    @Override
    public final void accept(Object p0) {
        int i = this.switchId;
        final Function1 contextStringFunction = this.value$metadata$delegate;
        // Every switchId, including values other than 0 and 1, takes the same path, so the id does
        // not change what accept does. The function runs once per value and its result is dropped.
        switch (i) {
            case 0:
                contextStringFunction.invoke(p0);
                return;
            case 1:
                contextStringFunction.invoke(p0);
                return;
            default:
                contextStringFunction.invoke(p0);
                return;
        }
    }

    public ForwardingConsumer(int i, Function1 contextStringFunction) {
        this.switchId = i;
        this.value$metadata$delegate = contextStringFunction;
    }
}
