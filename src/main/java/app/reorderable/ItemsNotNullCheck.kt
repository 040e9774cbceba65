/*
 * Predicate that is true while the reorderable state is dragging an item.
 */
package app.reorderable

class ItemsNotNullCheck(private val state: ReorderableState<*>) : () -> Boolean
    {
    override fun invoke(): Boolean {
        return state.draggingItem() != null
    }
}
