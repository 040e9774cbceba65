package app.screens

// Reads the item at the index and supplies no content type for it
class ListItemAccessor(val ls: List<*>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException before null is returned.
        ls[index]
        return null
    }
}
