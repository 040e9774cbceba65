/*
 * Presents a multimap as a map from each key to its value collection. Lookups, size, equality and
 * printing are delegated to the wrapped map, while clear and remove keep the multimap's G in step.
 * get wraps a found list in a view tied to the multimap and key, and keySet comes from the
 * multimap's k.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

import javax.annotation.CheckForNull;

import app.barcode.a0_2;

/**
 * Map view from each key of a multimap to the collection of its values.
 */
public final class MultimapAsMap extends AbstractAsMap {
  public final a0_2 multimap;
  public final transient Map map;

  public MultimapAsMap(a0_2 multimap, Map map) {
    this.multimap = multimap;
    this.map = map;
  }

  @Override
  public void clear() {
    a0_2 multimap = this.multimap;
    Map backingMap = multimap.F;
    // When this view wraps the multimap's own F map, everything is cleared in place and G is reset
    // to 0; any other map is emptied entry by entry through a CollectionIterator over this view.
    if (this.map == backingMap) {
      for (Collection collection : (Collection<Collection>) backingMap.values()) {
        collection.clear();
      }
      backingMap.clear();
      multimap.G = 0;
    } else {
      CollectionIterator collectionIterator = new CollectionIterator(this);
      while (collectionIterator.hasNext()) {
        collectionIterator.next();
        collectionIterator.remove();
      }
    }
  }

  @Override
  public boolean containsKey(@CheckForNull Object key) {
    Map map = this.map;
    // Calling getClass on a null map throws NullPointerException here, outside the try, so only
    // the lookup's own exceptions are swallowed.
    map.getClass();
    boolean result = false;
    try {
      result = map.containsKey(key);
    } catch (ClassCastException | NullPointerException ignored) {
        // keys the backing map rejects count as absent
    }

    return result;
  }

  @Override
  @CheckForNull
  public Object get(@CheckForNull Object key) {
    Map map = this.map;
    map.getClass();
    Object value = null;
    try {
      value = map.get(key);
    } catch (ClassCastException | NullPointerException ignored) {
        // keys the backing map rejects count as absent
    }

    // A missing or rejected key returns null; a found value must be a List and the multimap a
    // MultimapImpl, or the casts throw ClassCastException.
    Collection collection = (Collection) value;
    if (collection == null) {
      return null;
    } else {
      MultimapImpl abstractMapBasedMultimap = (MultimapImpl) multimap;
        abstractMapBasedMultimap.getClass();
      List list = (List) collection;

      // An ArrayList value, which implements RandomAccess, gets a RandomAccessCollectionView; a
      // LinkedList gets a plain CollectionView.
      return list instanceof RandomAccess
          ? new RandomAccessCollectionView(abstractMapBasedMultimap, key, list, null)
          : new CollectionView(abstractMapBasedMultimap, key, list, null);
    }
  }

  @Override
  public Set keySet() {
    return multimap.k();
  }

  @Override
  @CheckForNull
  public Object remove(@CheckForNull Object key) {
    Collection collection = (Collection) map.remove(key);
    if (collection == null) {
      return null;
    } else {
        a0_2 multimap = this.multimap;

        ((MultimapBase) multimap).getClass();
        // The caller gets a detached copy: with 5 values under the key, the returned list holds
        // those 5, G drops by 5 and the stored collection is emptied.
        Collection output = new ArrayList(3);

      output.addAll(collection);
      int size = collection.size();
      multimap.G -= size;
      collection.clear();
      return output;
    }
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
      return this == object || map.equals(object);
  }

  @Override
  public int hashCode() {
    return map.hashCode();
  }

  @Override
  public String toString() {
    return map.toString();
  }

  @Override
  public int size() {
    return map.size();
  }
}
