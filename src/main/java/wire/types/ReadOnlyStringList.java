/*
 * Wraps a LambdaImpl string list so it can be read but not changed. Size, get, lazy items and the
 * raw list are fetched from the delegate on every call, so later changes to the delegate show
 * through. Both iterators wrap the delegate's own iterators and forward only navigation. Add, set
 * and remove on the list itself come from the AbstractList defaults.
 */
package wire.types;

import wire.types.c_2;

import j$.util.Iterator$_CC;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.function.Consumer;

/**
 * A read-only view of another string list. All reads defer to the
 * underlying list; every mutator throws UnsupportedOperationException.
 */
public final class ReadOnlyStringList extends AbstractList<String>
    implements LambdaImpl, RandomAccess {

  /**
   * The only state, and nothing here ever writes to it after construction.
   */
  public final LambdaImpl delegate;

  public ReadOnlyStringList(LambdaImpl delegate) {
    this.delegate = delegate;
  }

  /**
   * Observers cannot be attached through this view; the call throws before touching the delegate.
   */
  @Override
  public final void registerObserver(CustomizationSettings observer) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final c_2 getLazyItem(final int index) {
    return delegate.getLazyItem(index);
  }

  @Override
  public final String get(final int index) {
    return delegate.get(index);
  }

  /**
   * The raw list is whatever the delegate returns; this wrapper adds nothing around it.
   */
  @Override
  public final List<?> getRawList() {
    return delegate.getRawList();
  }

  @Override
  public final int size() {
    return delegate.size();
  }

  @Override
  public final Iterator<String> iterator() {
    final class ReadOnlyIterator implements Iterator<String>, j$.util.Iterator {
      public final Iterator<String> delegate;

      /**
       * Each call to iterator takes a fresh iterator from the delegate, so separate iterations do
       * not share a position.
       */
      public ReadOnlyIterator(ReadOnlyStringList list) {
        delegate = list.delegate.iterator();
      }

      // Default method supplied through the desugaring library.
      @Override
      public final void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
      }

      @Override
      public final boolean hasNext() { return delegate.hasNext(); }
      @Override
      public final String next() { return delegate.next(); }
      @Override
      public final void remove() { throw new UnsupportedOperationException(); }
    }
    return new ReadOnlyIterator(this);
  }

  /**
   * The list is already read-only, so the view is this same object and no new wrapper is built.
   */
  @Override
  public final ReadOnlyStringList unmodifiableView() {
    return this;
  }

  /**
   * The start index goes straight to the delegate, so range checks and their exceptions are the
   * delegate's. Index 0 starts before the first element, and index size() starts after the last.
   */
  @Override
  public final ListIterator<String> listIterator(final int index) {
    final class ReadOnlyListIterator implements ListIterator<String>, j$.util.Iterator {
      public final ListIterator<String> delegate;

      public ReadOnlyListIterator(ReadOnlyStringList list, int start) {
        delegate = list.delegate.listIterator(start);
      }

      // Default method supplied through the desugaring library.
      @Override
      public final void forEachRemaining(Consumer consumer) {
        Iterator$_CC.$default$forEachRemaining(this, consumer);
      }

      @Override
      public final boolean hasNext() { return delegate.hasNext(); }
      @Override
      public final String next() { return delegate.next(); }
      @Override
      public final boolean hasPrevious() { return delegate.hasPrevious(); }
      @Override
      public final String previous() { return delegate.previous(); }
      @Override
      public final int nextIndex() { return delegate.nextIndex(); }
      @Override
      public final int previousIndex() { return delegate.previousIndex(); }
      @Override
      public final void remove() { throw new UnsupportedOperationException(); }
      @Override
      public final void set(final String value) { throw new UnsupportedOperationException(); }
      @Override
      public final void add(final String value) { throw new UnsupportedOperationException(); }
    }
    return new ReadOnlyListIterator(this, index);
  }
}
