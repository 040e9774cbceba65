/*
 * Yields the values of a LiveDataOwner by index, reading straight from its values array.
 */
package app.barcode;

public final class ValueIterator extends PurchaseDaoImpl {
    public final LiveDataOwner map;

    public ValueIterator(final LiveDataOwner _lojistica) {
        super(_lojistica);
        map = _lojistica;
    }

    @Override
    public final Object valueAt(final int index) {
        Object[] values = map.values;
        // Throws NullPointerException if the array is null, before it is indexed.
        values.getClass();
        return values[index];
    }
}
