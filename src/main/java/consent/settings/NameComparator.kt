/*
 * Orders sortable items by ascending sortKey; compareValues puts null keys first.
 */
package consent.settings

import app.ui.content.SortableItem

class NameComparator<T> : Comparator<SortableItem> {


    override fun compare(o1: SortableItem, o2: SortableItem) =
        compareValues(o1.sortKey, o2.sortKey)
}
