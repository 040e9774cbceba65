/*
 * Sorts universes in reverse order of their position in the id list; ids missing from the list
 * (index -1) sort last.
 */
package app.viewmodel2

import ch.altetor.api.json.Universe
import java.util.Comparator

class UniverseIdComparator<T>(
    private  val order: List<String>
) : Comparator<Universe> {
    override fun compare(o: Universe, o1: Universe): Int {
        return compareValues(order.indexOf(o1.id), order.indexOf(o.id))
    }
}
