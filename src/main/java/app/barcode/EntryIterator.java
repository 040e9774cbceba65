package app.barcode;

// Iterator over the entries of a LiveDataOwner map
public final class EntryIterator extends PurchaseDaoImpl {
    public final LiveDataOwner map;

    public EntryIterator(final LiveDataOwner _console) {
        super(_console);
        map = _console;

    }

    @Override
    public final Object valueAt(final int index) {
        // Builds a fresh MapEntry holding the map and the slot index.
        return new MapEntry(map, index);
    }
}
