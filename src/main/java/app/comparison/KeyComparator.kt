/*
 * Orders values by applying the selector to each one and passing both selected keys to the wrapped
 * comparator.
 */
package app.comparison

import java.util.Comparator

class KeyComparator<T>(
    @JvmField val comparator: Comparator<Any>,
    @JvmField val selector: (T) -> Any
) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val selected1 = selector(o1)
        val selected2 = selector(o2)
        return comparator.compare(selected1, selected2)
    }
}
