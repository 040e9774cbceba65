/*
 * Orders strings by their integer value, so "9" sorts before "10"; non-numeric input throws.
 */
package consent.tcf.model

import java.util.Comparator

internal class NumericStringComparator<T> : Comparator<String> {
    override fun compare(lhs: String, rhs: String): Int {
        return compareValues(lhs.toInt(), rhs.toInt())
    }
}
