/*
 * Document that is also a List of resource identifiers, backed by an ArrayList. It keeps each
 * element's document binding in step with membership: elements that enter are bound to this
 * document, and elements that leave are bound to null. Read methods and iterators go straight to
 * the backing list and change no bindings. Equality and hashing combine the Document part with the
 * element order.
 */
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class b_2<DATA extends ResourceIdentifier> extends Document implements List<DATA> {
    /**
     * Backing list holding the elements in order; every mutating method edits it and then adjusts
     * bindings.
     */
    public final ArrayList D;

    public b_2() {
        this.D = new ArrayList();
    }

    @Override
    public final boolean add(DATA data) {
        // Binding happens only after the list has accepted the element.
        if (!this.D.add(data)) {
            return false;
        }
        bindDocument(this, data);
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.D.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        return this.D.containsAll(collection);
    }

    @Override
    public final Iterator<DATA> iterator() {
        return this.D.iterator();
    }

    @Override
    public final Object[] toArray() {
        return this.D.toArray();
    }

    @Override
    public final boolean addAll(int i, Collection<? extends DATA> collection) {
        // An out-of-range index throws from the backing list before any binding changes.
        if (!this.D.addAll(i, collection)) {
            return false;
        }
        bindDocument(this, collection);
        return true;
    }

    @Override
    public final DATA get(int i) {
        return (DATA) ((ResourceIdentifier) this.D.get(i));
    }

    @Override
    public final int indexOf(Object obj) {
        return this.D.indexOf(obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return this.D.lastIndexOf(obj);
    }

    @Override
    public final ListIterator<DATA> listIterator() {
        return this.D.listIterator();
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        return (T[]) this.D.toArray(tArr);
    }

    @Override
    public final void add(int i, DATA data) {
        ArrayList arrayList = this.D;
        arrayList.add(i, data);
        // The whole backing list is rebound, so elements already present are bound again along
        // with the new one.
        bindDocument(this, arrayList);
    }

    @Override
    public final boolean isEmpty() {
        return this.D.isEmpty();
    }

    @Override
    public final ListIterator<DATA> listIterator(int i) {
        return this.D.listIterator(i);
    }

    @Override
    public final DATA remove(int i) {
        // An out-of-range index throws before any binding changes; otherwise the removed element
        // ends up with no document.
        DATA data = (DATA) ((ResourceIdentifier) this.D.remove(i));
        bindDocument(null, data);
        return data;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        ArrayList arrayList = this.D;
        // All elements are unbound first and the survivors rebound afterwards, so the ones
        // retainAll drops are left with no document.
        bindDocument(null, arrayList);
        boolean retained = arrayList.retainAll(collection);
        bindDocument(this, arrayList);
        return retained;
    }

    @Override
    public final int size() {
        return this.D.size();
    }

    @Override
    public final List<DATA> subList(int from, int to) {
        // The sublist is a separate document, built with this one passed to the Document
        // constructor, holding the references in positions from to to-1. Later changes to it don't
        // resize this list, and adding the elements binds them to the sublist.
        b_2 subList = new b_2(this);
        subList.addAll(this.D.subList(from, to));
        return subList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && b_2.class == obj.getClass()) {
            // Equal only to another b_2 whose Document part is equal and whose elements are equal
            // in the same order.
            return super.equals(obj) && this.D.equals(obj);
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj) {
        // Only an element actually found and removed is unbound; a missing one leaves all bindings
        // unchanged.
        if (!this.D.remove(obj)) {
            return false;
        }
        bindDocument(null, obj);
        return true;
    }

    public b_2(Document parent) {
        super(parent);
        this.D = new ArrayList();
    }

    @Override
    public final int hashCode() {
        // Combines the Document hash times 31 with the list hash, matching equals, which checks
        // both parts.
        return this.D.hashCode() + (super.hashCode() * 31);
    }

    @Override
    public final boolean addAll(Collection<? extends DATA> collection) {
        if (!this.D.addAll(collection)) {
            return false;
        }
        bindDocument(this, collection);
        return true;
    }

    @Override
    public final void clear() {
        ArrayList arrayList = this.D;
        // Elements are unbound before the list is emptied, while they can still be reached.
        bindDocument(null, arrayList);
        arrayList.clear();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        if (!this.D.removeAll(collection)) {
            return false;
        }
        // Runs only if at least one element was removed, and then unbinds every element of the
        // argument collection.
        bindDocument(null, collection);
        return true;
    }

    @Override
    public final DATA set(int i, DATA data) {
        // An out-of-range index throws here before any binding changes. Otherwise the replaced
        // element is unbound and the new one bound.
        DATA previous = (DATA) ((ResourceIdentifier) this.D.set(i, data));
        bindDocument(null, previous);
        bindDocument(this, data);
        return previous;
    }
}
