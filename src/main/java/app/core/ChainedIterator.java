/*
 * Yields every element of the first iterator and then every element of the second as one read-only
 * sequence. The two iterators are not copied, so advancing either of them elsewhere changes what
 * this one yields. hasNext is true while either side still has elements.
 */
package app.core;

import j$.util.Iterator$_CC;

import java.util.Iterator;
import java.util.function.Consumer;

public final class ChainedIterator implements Iterator, j$.util.Iterator {
        public final Iterator first;
        public final Iterator second;

        public ChainedIterator(ValueIterator first, Iterator second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public final void forEachRemaining(Consumer consumer) {
            // Delegates to the library default, which loops over this class's hasNext and next.
            Iterator$_CC.$default$forEachRemaining(this, consumer);
        }

        @Override
        public final boolean hasNext() {
            return first.hasNext() || second.hasNext();
        }

        @Override
        public final Object next() {
            // Reads from first for as long as it reports elements, so second is only touched once
            // first is exhausted.
            if (first.hasNext()) {
                return ((ValueIterator) first).next();
            } else {
                return (ScriptValue) second.next();
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }
