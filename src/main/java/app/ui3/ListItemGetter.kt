package app.ui3

// Touches the item at the index and reports no content type for it
private class ListItemGetter(private val items: List<Any?>) : (Int) -> Any? {
	override operator fun invoke(index: Int): Any? {
		// An index outside the list still throws IndexOutOfBoundsException.
		items[index]
		return null
	}
}
