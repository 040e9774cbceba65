/*
 * Orders sortable items by ascending sortKey, with compareValues placing null keys first.
 */
package consent.settings

import app.ui.content.SortableItem

class PriorityComparator<T> : Comparator<SortableItem> {

    override fun compare(o1: SortableItem, o2: SortableItem) =
        compareValues(o1.sortKey, o2.sortKey)
}
