package app.reorderable

// Two lists count as equal when their first items share an index and their sizes match
class ItemsEqualityCheck<T>(private val state: ReorderableState<T>) : (List<T>, List<T>) -> Boolean {
    override fun invoke(
        old: List<T>, new: List<T>
    ): Boolean {
        val t = old.firstOrNull()?.let { state.itemIndex(it) }
        val o = new.firstOrNull()?.let { state.itemIndex(it) }
        // Two empty lists compare equal because both indexes are null.
        return t == o && old.size == new.size
    }
}
