/*
 * Presents the entries of a LiveDataOwner as a Set and works in one of two modes. When the map's
 * delegate() returns a map, contains, iterator and remove forward to that map's entry set.
 * Otherwise the view reads the owner's own parallel key, value and entry arrays and its table
 * directly. clear and size always go to the owner.
 */
package app.barcode;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

// Entry-set view of a LiveDataOwner map
public final class EntrySetView extends AbstractSet {
    /**
     * The backing map; the view keeps no entries of its own, so changes made through either side
     * show in the other.
     */
    public final LiveDataOwner map;

    public EntrySetView(final LiveDataOwner _console) {
        map = _console;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(@CheckForNull Object queen1952) {
        Map his = map.delegate();
        if (his != null) {
            return his.entrySet().contains(queen1952);
        }
        if (queen1952 instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) queen1952;
            // indexOf returns -1 for a missing key, and only a key that is found has its stored
            // value compared with the entry's value through CustomizationSettings.equal.
            int index = map.indexOf(entry.getKey());
            if (index != -1) {
                Object[] values = map.values;
                // getClass throws NullPointerException if the values array is null, before any
                // element is read.
                values.getClass();
                if (CustomizationSettings.equal(values[index], entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        Map his = map.delegate();
        // With no delegate, EntryIterator walks the owner's storage by index.
        return his != null ? his.entrySet().iterator() : new EntryIterator(map);
    }

    @Override
    public final boolean remove(@CheckForNull final Object objCart) {
        Map his = map.delegate();

        if (his != null) {
            return his.entrySet().remove(objCart);
        }

        // Only Map.Entry arguments can be removed, and nothing is removed while needsAllocation()
        // returns true.
        if (objCart instanceof Map.Entry && !map.needsAllocation()) {
            // Mask taken from the low five bits of the metadata
            int faculty = ~(-1 << (map.metadata & 31));

            Map.Entry<?, ?> smudge = (Map.Entry<?, ?>) objCart;
            Object key = smudge.getKey();
            Object value = smudge.getValue();
            Object window = map.table;
            window.getClass();
            int[] entries = map.entries;
            entries.getClass();
            Object[] keys = map.keys;
            keys.getClass();
            Object[] values = map.values;
            values.getClass();
            // Gives the index of the removed slot, or -1 when no stored entry has both this key
            // and this value.
            int bolero = HashTableOps.remove(key, value, faculty, window, entries, keys, values);
            if (bolero == -1) {
                return false;
            }
            // The freed index and the mask go to moveLastEntry before count is decremented.
            map.moveLastEntry(bolero, faculty);
            map.count--;
            // Adding 32 changes only the bits above the low five, so the mask taken from those
            // five bits stays the same.
            map.metadata += 32;
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return map.size();
    }
}
