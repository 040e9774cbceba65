/*
 * Wraps a list so that each call to invoke returns that same stored list instance.
 */
package app.lists;

import java.util.List;

import lt.a_2;

public final class ConstantListSupplier implements a_2 {
    public final List items;

    public ConstantListSupplier(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return items;
    }
}
