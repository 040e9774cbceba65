package app.ui3;

/**
 * Adapts a stored function to the ds.d_2 interface: each accept call passes its argument unchanged
 * to function.m.
 */
public final class FunctionConsumer implements ds.d_2 {
    public final lt.l_2 function;

    public FunctionConsumer(AutoTransitionSliderFunction autoTransitionSliderFunction) {
        this.function = autoTransitionSliderFunction;
    }

    @Override
    public final void accept(Object obj) {
        lt.l_2 function1 = this.function;
        function1.m(obj);
    }
}
