package app.ui.content

/** An entry of the consent lists that the name and priority comparators order by [sortKey]. */
interface SortableItem {
    val sortKey: Comparable<*>?
}
